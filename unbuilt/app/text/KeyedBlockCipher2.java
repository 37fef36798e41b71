/*
 * A block cipher keyed through CipherRounds.expandKey, which fills sixteen-entry subkey and tweak
 * tables and returns the round count. processBlock sends modes 3 and 4 to
 * CipherRounds.processBlock. Every other mode runs a Feistel network in place over the block's two
 * 32-bit words.
 */
package app.text;

public class KeyedBlockCipher2 extends BlockCipher2 {
    public int[] subkeys = new int[16];
    public byte[] tweaks = new byte[16];
    public int rounds = 16;

    public KeyedBlockCipher2(byte[] key, byte[] iv, int cipherMode, int padding, int direction) {
        super(iv, 8, 8, cipherMode, padding, direction);
        this.rounds = CipherRounds.expandKey(key, this.subkeys, this.tweaks);
        // ready is set only after key expansion, so the tables are filled before any block is
        // processed.
        this.ready = true;
    }

    @Override
    public void processBlock() {
        switch (this.mode) {
            case 3: 
            case 4: {
                CipherRounds.processBlock(this.block, this.subkeys, this.tweaks, this.rounds);
                return;
            }
        }
        int left = CipherRounds.readWord(this.block, 0);
        int right = CipherRounds.readWord(this.block, 4);
        int round = this.rounds;
        // Rounds run with the round keys in reverse order
        while (--round >= 0) {
            // round % 3 picks the round-function variant; with 16 rounds this runs from round 15
            // with variant 0 down to round 0 with variant 0.
            int mixed = CipherRounds.roundFunction(round % 3, right, this.subkeys[round], this.tweaks[round]);
            int previous = left;
            left = right;
            right = previous ^ mixed;
        }
        // The halves are written back swapped, undoing the final exchange made by the loop.
        CipherRounds.writeWord(right, this.block, 0);
        CipherRounds.writeWord(left, this.block, 4);
    }
}
