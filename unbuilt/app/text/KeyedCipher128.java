/*
 * Block cipher that expands the key into a four-word schedule with CipherCore2 and runs that
 * schedule over each block through CipherCore2.processBlock; ready is set only after the
 * expansion.
 */
package app.text;

public class KeyedCipher128 extends BlockCipherBase {

    public int[] keyWords;

    public KeyedCipher128(byte[] key, byte[] iv, int keyLength, int mode, int blockSize, int padding) {
        super(iv, blockSize, blockSize, keyLength, mode, padding);
        this.keyWords = new int[4];
        CipherCore2.expandKey(key, this.keyWords);
        this.ready = true;
    }

    @Override
    public void process() {
        CipherCore2.processBlock(this.block, keyWords);
    }
}
