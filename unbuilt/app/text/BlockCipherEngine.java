/*
 * Processes one 16-byte block in place in the iv array, using a 40-word key schedule and a
 * 1024-entry table that CodecVariantG.expandKey fills once in the constructor. When bufferPos is 3
 * or 4, encryptBlock hands the block to CodecVariantG.processBlock. Otherwise it runs 16 Feistel
 * rounds inline: whitening with keys 4-7, eight passes of two rounds, and output whitening with
 * keys 0-3.
 */
package app.text;

public class BlockCipherEngine extends BlockCipher2 {
  public int[] subkeys;

  public int[] sbox;

   public BlockCipherEngine(byte[] key, byte[] iv, int padding, int blocks, int rounds) {
      super(iv, 16, 16, padding, blocks, rounds);
      this.subkeys = new int[40];
      this.sbox = new int[1024];
      CodecVariantG.expandKey(key, this.subkeys, this.sbox);
      this.encrypting = true;
   }

   @Override
   public void encryptBlock() {
      if (this.bufferPos == 4 || this.bufferPos == 3) {
         CodecVariantG.processBlock(this.iv, this.subkeys, this.sbox);
         return;
      }

      byte[] block = this.iv;
      int[] keys = this.subkeys;
      int[] table = this.sbox;
      int word0 = CodecVariantG.readWord(block, 0);
      int word1 = CodecVariantG.readWord(block, 4);
      int word2 = CodecVariantG.readWord(block, 8);
      int word3 = CodecVariantG.readWord(block, 12);
      int r0 = word0 ^ keys[4];
      int r1 = word1 ^ keys[5];
      int r2 = word2 ^ keys[6];
      int r3 = word3 ^ keys[7];
      int keyIndex = 39;

      // Two Feistel rounds per pass, taking round keys from the end of the schedule
      for (int round = 0; round < 16; round += 2) {
         int t0 = CodecVariantG.sboxLookup(table, r0, 0);
         int t1 = CodecVariantG.sboxLookup(table, r1, 3);
         // Because of operator precedence this is r3 ^ (2*t1 + t0 + key), and int overflow wraps
         // around; the result is then rotated right by one.
         int mixed = r3 ^ t1 * 2 + t0 + keys[keyIndex];
         r3 = mixed >>> 1 | mixed << 31;
         r2 = (r2 << 1 | r2 >>> 31) ^ t0 + t1 + keys[keyIndex - 1];
         int t2 = CodecVariantG.sboxLookup(table, r2, 0);
         int t3 = CodecVariantG.sboxLookup(table, r3, 3);
         int lastKey = keyIndex - 3;
         mixed = r1 ^ t3 * 2 + t2 + keys[keyIndex - 2];
         r1 = mixed >>> 1 | mixed << 31;
         // keyIndex drops by four per pass: the first pass uses keys 39 to 36 and the eighth uses
         // 11 to 8, so keys 8-39 are each used once.
         keyIndex -= 4;
         r0 = (r0 << 1 | r0 >>> 31) ^ t2 + t3 + keys[lastKey];
      }

      // The halves are swapped on output: r2 and r3 are written first, r0 and r1 last.
      int out0 = keys[0] ^ r2;
      int out1 = keys[1] ^ r3;
      int out2 = r0 ^ keys[2];
      int out3 = keys[3] ^ r1;
      CodecVariantG.writeWord(out0, block, 0);
      CodecVariantG.writeWord(out1, block, 4);
      CodecVariantG.writeWord(out2, block, 8);
      CodecVariantG.writeWord(out3, block, 12);
   }
}
