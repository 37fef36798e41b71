/*
 * Decrypts 8-byte blocks in place with a four-word key and a configurable round count. Modes 3 and
 * 4 hand the block to CodecVariantI.processBlock instead of the loop here.
 */
package app.text;

public class XteaCipher extends BlockCipher2 {
    public int[] key = new int[4];
    public int rounds = 32;

    public XteaCipher(byte[] key, byte[] iv, int i, int j, int rounds, int k) {
        super(iv, 8, 8, i, j, k);
        CodecVariantI.expandKey(key, this.key);
        this.rounds = rounds;
        this.encrypt = true;
    }

    @Override
    public void transform() {
        int mode = this.mode;
        if (mode == 4 || mode == 3) {
            CodecVariantI.processBlock(this.buffer, this.key, this.rounds);
            return;
        }
        byte[] buffer = this.buffer;
        int[] keyWords = this.key;
        int roundCount = this.rounds;
        // The sum starts at rounds times the round constant; the 32-round value is that product
        // already computed, and the sum falls back to zero after the last round.
        int sum = roundCount == 32 ? -957401312 : roundCount * -1640531527;
        int left = CodecVariantI.readWord(buffer, 0);
        int right = CodecVariantI.readWord(buffer, 4);
        for (int round = 0; round < roundCount; round++) {
            // Each round undoes the right half before the left, the reverse of the encryption
            // order.
            right -= ((left << 4) + keyWords[2]) ^ (left + sum) ^ ((left >>> 5) + keyWords[3]);
            left -= ((right << 4) + keyWords[0]) ^ (right + sum) ^ ((right >>> 5) + keyWords[1]);
            sum -= -1640531527;
        }
        CodecVariantI.writeWord(left, buffer, 0);
        CodecVariantI.writeWord(right, buffer, 4);
    }
}
