/*
 * Block cipher on fixed 8-byte blocks whose key schedule comes from CipherCore64.expandKey and is
 * applied to each block by CipherCore64.processBlock.
 */
package app.text;

public class KeyedCipher64 extends BlockCipherBase {

    public int[] keyWords;

    public KeyedCipher64(byte[] key, byte[] iv, int keyLength, int mode, int padding) {
        super(iv, 8, 8, keyLength, mode, padding);
        this.keyWords = CipherCore64.expandKey(key);

        this.ready = true;
    }

    @Override
    public void process() {
        CipherCore64.processBlock(this.block, this.keyWords);
    }
}
