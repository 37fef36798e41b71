/*
 * Identifies a key by its ASN element's name together with a salt, and equals compares the salt
 * arrays by content.
 */
package app.text;

public class KeyIdentity {
    public AsnElement key = new AsnElement();
    public byte[] salt = Config.EMPTY_BYTES;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyIdentity)) {
            return false;
        }
        KeyIdentity other = (KeyIdentity) obj;
        return other.key.name.equals(this.key.name) && Strings.arrayEquals(other.salt, this.salt);
    }
}
