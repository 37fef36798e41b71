/*
 * Groups a public and a private ASN element, a tag that defaults to 20, and a value.
 */
package app.text;

public class TaggedFields {
    public AsnElement publicKey = null;
    public AsnElement privateKey = null;
    public int tag = 20;
    public byte[] value = null;
}
