/*
 * Runs a three-part keyed transform on 8-byte blocks. Each 8-byte slice of the key is expanded
 * into a 32-word schedule at construction, and initialized is set only after all three schedules
 * are in place.
 */
package app.text;

public class IntKeyCipher extends BlockCipherBase {
   public int[] keyWordsA;
   public int[] keyWordsB;
   public int[] keyWordsC;

   public IntKeyCipher(byte[] key, byte[] b, int cipherMode, int mode, int blockBits) {
      super(b, 8, 8, cipherMode, mode, blockBits);
      this.keyWordsA = new int[32];
      this.keyWordsB = new int[32];
      this.keyWordsC = new int[32];
      CodecVariantC.loadKeyWords(key, 0, this.keyWordsA);
      CodecVariantC.loadKeyWords(key, 8, this.keyWordsB);
      // a 24-byte key carries a third part, otherwise the first is reused
      if (key.length == 24) {
         this.keyWordsC = new int[32];
         CodecVariantC.loadKeyWords(key, 16, this.keyWordsC);
      } else {
         this.keyWordsC = this.keyWordsA;
      }

      this.initialized = true;
   }

   @Override
   public void encryptBlock() {
      // The block held by the base class is transformed with schedules A, B and C, passed in that
      // order.
      SymmetricCipher.transformBlock(this.block, this.keyWordsA, this.keyWordsB, this.keyWordsC);
   }
}
