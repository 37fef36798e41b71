/*
 * Cipher stream keeping a 32-int key schedule that is expanded from the secret when built and
 * again from buffer whenever applyKey runs.
 */
package app.text;

public class PrefixCipherStream extends BlockCipherBase {
    public int[] key;

    public PrefixCipherStream(byte[] secret, byte[] salt, int offset, int min, int max) {
        super(salt, 8, 8, offset, min, max);
        this.key = new int[32];
        CodecVariantC.expandKey(secret, 0, key);
        ready = true;
    }

    @Override
    public void applyKey() {
        CodecVariantC.expandKey(buffer, key);
    }
}
