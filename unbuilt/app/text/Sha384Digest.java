/*
 * Configures the base class for 384-bit output with lengthBits 104 and resets it. clone copies the
 * state into a fresh instance through copyTo.
 */
package app.text;

public class Sha384Digest extends BaseBlockCipher {
    public Sha384Digest() {
        super();
        digestBits = 384;
        lengthBits = 104;
        reset();
    }

    @Override
    public Object clone() {
        Sha384Digest d = new Sha384Digest();
        this.copyTo(d);
        return d;
    }
}
