/*
 * Holds a context state and an ASN element key, both created fresh with each instance.
 */
package app.text;

public class Context3 {
    public ContextState state = new ContextState();
    public AsnElement key = new AsnElement();

    public Context3() {
        boolean specialOs = Config.isSpecialOs;
    }
}
