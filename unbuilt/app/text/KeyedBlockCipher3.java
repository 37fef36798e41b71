/*
 * Keyed triple-pass cipher on 8-byte blocks, built on BlockCipher2. The constructor expands a 16-
 * or 24-byte key into three word schedules, 8 bytes per schedule. processBlock then transforms the
 * inherited block in place, choosing a path by the inherited mode.
 */
package app.text;

public class KeyedBlockCipher3 extends BlockCipher2 {
   public int[] keySchedule1 = new int[32];
   public int[] keySchedule2;
   public int[] keySchedule3;

   public KeyedBlockCipher3(byte[] key, byte[] iv, int cipherMode, int padding, int flags) {
      super(iv, 8, 8, cipherMode, padding, flags);
      keySchedule2 = new int[32];
      keySchedule3 = new int[32];
      // Key bytes 0 to 7 fill the first schedule and bytes 8 to 15 fill the second, so the key
      // needs at least 16 bytes.
      CodecVariantC.loadWords(key, 0, keySchedule1);
      CodecVariantC.loadWords(key, 8, keySchedule2);
      // Any length other than 24 takes the else branch.
      if(key.length == 24) {
         CodecVariantC.loadWords(key, 16, keySchedule3 = new int[32]);
      } else {
         // A 16-byte key reuses the first schedule as the third
         this.keySchedule3 = this.keySchedule1;
      }

      // Set only after all three schedules are loaded.
      this.initialized = true;
   }

   @Override
   public void processBlock() {
      // Modes 3 and 4 hand the whole block and all three schedules to SymmetricCipher; every other
      // mode runs the inline path below.
      if(this.mode != 4 && this.mode != 3) {
         byte[] data = this.block;
         int[] words1 = this.keySchedule1;
         int[] words2 = this.keySchedule2;
         int[] words3 = this.keySchedule3;
         int[] temp = new int[2];

         int computed;
         int offset;

         // Read the block as two little-endian words
         for(computed = 0; computed < 2; ++computed) {
            offset = computed * 4;
            int value = data[offset++] & 255;
            // A byte is sign-extended when shifted, so the mask keeps only its own eight bits:
            // byte 0x80 shifted by 8 is 0xFFFF8000, masked to 0x8000.
            value |= (data[offset++] << 8 & '\uff00');
            value |= (data[offset++] << 16 & 16711680);
            value |= (data[offset++] << 24 & -16777216);
            temp[computed] = value;
         }

         // Schedules are applied third, second, first, with the middle pass decrypting.
         CodecVariantC.encryptWords(temp, words3);
         CodecVariantC.decryptWords(temp, words2);
         CodecVariantC.encryptWords(temp, words1);

         // Write the words back little-endian
         for(computed = 0; computed < 2; ++computed) {
            offset = computed * 4;
            data[offset++] = (byte)temp[computed];
            data[offset++] = (byte)(temp[computed] >>> 8);
            data[offset++] = (byte)(temp[computed] >>> 16);
            data[offset++] = (byte)(temp[computed] >>> 24);
         }

      } else {
         SymmetricCipher.transformBlock(this.block, this.keySchedule1, this.keySchedule2, this.keySchedule3);
      }
   }
}
