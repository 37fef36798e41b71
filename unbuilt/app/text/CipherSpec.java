/*
 * Describes a cipher with 64-bit key, IV and block sizes and generates random keys and IVs of that
 * size. It refuses keys that match either weak-pattern check. It builds encryptor or decryptor
 * transforms only while Config.cipherSpecEnabled is set. Checked CryptoExceptions are rethrown
 * unchecked through sneakyThrow, so the overriding methods need no throws clause.
 */
package app.text;

public class CipherSpec extends CipherSpecBase {
   public CipherSpec() {
      this.keySizes = new SizeRange[]{new SizeRange(64, 64, 0)};
      this.ivSizes = new SizeRange[]{new SizeRange(64, 64, 0)};
      this.ivBits = 64;
      this.blockBits = 64;
      this.keyBits = 64;
      this.cipherMode = 1;
      this.mode = 1;
   }

   @Override
   public void generateIv() {
      // ivBits / 8 turns 64 bits into 8 random bytes; key generation does the same with keyBits.
      this.setIv(RandomBytes.generate(this.ivBits / 8));
   }

   @Override
   public void generateKey() {
      this.setKey(RandomBytes.generate(this.keyBits / 8));
   }

   public static void checkWeakKey(byte[] k) {
      try {
         if (RandomBytes.isWeakPatternA(k, 0) || RandomBytes.isWeakPatternB(k, 0)) {
            throw new CryptoException(StringDecoder.xorDecode("", 36, 22, 109));
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public void setKey(byte[] k) {
      // The check throws before super.setKey is reached, so a rejected key is never passed on.
      checkWeakKey(k);
      super.setKey(k);
   }

   @Override
   public CipherTransform createEncryptor(byte[] key, byte[] b) {
      try {
         if (Config.cipherSpecEnabled) {
            // Both transforms receive the mode fields and the 64-bit block size set in the
            // constructor.
            return new PrefixCipherStream(key, b, this.cipherMode, this.mode, this.blockBits);
         } else {
            throw new CryptoException(StringDecoder.xorDecode("", 18, 18, 58));
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public CipherTransform createDecryptor(byte[] key, byte[] b) {
      try {
         if (Config.cipherSpecEnabled) {
            return new CbcDecryptor2(key, b, this.cipherMode, this.mode, this.blockBits);
         } else {
            throw new CryptoException(StringDecoder.xorDecode("", 0, 18, 82));
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
