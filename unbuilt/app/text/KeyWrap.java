/*
 * Wraps and unwraps key material under a fixed 8-byte initial value. When Config.frozen is set,
 * both directions go through doCipher and a cached javax.crypto Cipher in wrap or unwrap mode.
 * Otherwise they run six passes over 8-byte blocks by hand, using a transform built from
 * KeyWrapCipherSpec and the key-encryption key. Unwrap reverses the steps of wrap and returns the
 * key only if the recovered initial value matches DEFAULT_IV.
 */
package app.text;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyWrap {
   /**
    * Initial value placed in front of the key during wrap and expected back after unwrap; doCipher
    * accepts only this value or none.
    */
   public static final byte[] DEFAULT_IV = {-90, -90, -90, -90, -90, -90, -90, -90};
   public Cipher cipher;

   public byte[] wrap(byte[] kek, byte[] key, int offset, int length) throws CryptoException {
      if (Config.frozen) {
         return this.doCipher(kek, (byte[])null, key, offset, length, true);
      } else {
         byte[] iv = DEFAULT_IV;
         // Input must be at least two 8-byte blocks and a multiple of 8; e.g. a 24-byte key gives
         // n = 3 and 32 output bytes.
         if (length < 16 || length % 8 != 0 || iv.length != 8) {
            throw new CryptoException(StringDecoder.xorDecode("", 0, 15, 91));
         } else {
            AbstractCipherSpec spec = new KeyWrapCipherSpec();
            spec.mode = 1;
            spec.cipherMode = 2;
            spec.setKey(kek);
            CipherTransform e = spec.finishCopy();
            byte[] cipherText = new byte[length + 8];
            byte[] b = new byte[16];
            int n = length / 8;
            System.arraycopy(iv, 0, cipherText, 0, 8);
            System.arraycopy(key, offset, cipherText, 8, length);

            // Each pass encrypts the 8-byte register at cipherText[0..8) joined with block i. It
            // XORs the big-endian step counter n*j+i into the left half and stores the right half
            // back as block i; with n = 3 the counter runs from 1 to 18.
            for(int j = 0; j <= 5; ++j) {
               for(int i = 1; i <= n; ++i) {
                  System.arraycopy(cipherText, 0, b, 0, 8);
                  System.arraycopy(cipherText, i * 8, b, 8, 8);
                  e.process(b, 0, 16, b, 0);
                  writeLong((long)(n * j + i), cipherText, 0);

                  for(int k = 0; k < 8; ++k) {
                     cipherText[k] = (byte)(cipherText[k] ^ b[k]);
                  }

                  System.arraycopy(b, 8, cipherText, i * 8, 8);
               }
            }

            return cipherText;
         }
      }
   }

   public byte[] unwrap(byte[] wrappingKey, byte[] wrappedKey, int offset, int length) throws CryptoException {
      if (Config.frozen) {
         return this.doCipher(wrappingKey, (byte[])null, wrappedKey, offset, length, false);
      } else {
         byte[] iv = DEFAULT_IV;
         if (length < 16 || length % 8 != 0 || iv.length != 8) {
            throw new CryptoException(StringDecoder.xorDecode("", 15, 15, 35));
         } else {
            AbstractCipherSpec spec = new KeyWrapCipherSpec();
            spec.mode = 1;
            spec.cipherMode = 2;
            spec.setKey(wrappingKey);
            CipherTransform d = spec.finish();
            // The output drops the 8-byte register, and blocks are undone with the counter running
            // from 6n down to 1, the exact reverse of the order used by wrap.
            byte[] cipherText = new byte[length - 8];
            byte[] a = new byte[8];
            byte[] b = new byte[16];
            int n = length / 8 - 1;
            System.arraycopy(wrappedKey, offset, a, 0, 8);
            System.arraycopy(wrappedKey, offset + 8, cipherText, 0, length - 8);

            for(int j = 5; j >= 0; --j) {
               for(int i = n; i > 0; --i) {
                  writeLong((long)(n * j + i), b, 0);

                  for(int k = 0; k < 8; ++k) {
                     b[k] = (byte)(a[k] ^ b[k]);
                  }

                  System.arraycopy(cipherText, (i - 1) * 8, b, 8, 8);
                  d.process(b, 0, 16, b, 0);
                  System.arraycopy(b, 0, a, 0, 8);
                  System.arraycopy(b, 8, cipherText, (i - 1) * 8, 8);
               }
            }

            // Any byte that differs from DEFAULT_IV makes unwrap throw instead of returning the
            // recovered key.
            for(int i = 0; i < 8; ++i) {
               if (iv[i] != a[i]) {
                  throw new CryptoException(StringDecoder.xorDecode("", 30, 23, 80));
               }
            }

            return cipherText;
         }
      }
   }

   public final byte[] doCipher(byte[] wrappingKey, byte[] iv, byte[] wrappedKey, int offset, int length, boolean wrap) throws CryptoException {
      // A non-default IV is refused; null or empty counts as the default.
      if (iv != null && iv.length != 0 && !Arrays.equals(DEFAULT_IV, iv)) {
         throw new ParseException(0, StringDecoder.xorDecode("", 53, 35, 87));
      } else {
         try {
            // The Cipher is created on first use and reused by later calls on this instance.
            if (this.cipher == null) {
               this.cipher = Cipher.getInstance(StringDecoder.xorDecode("", 88, 5, 79), StringDecoder.xorDecode("", 93, 6, 20));
            }

            SecretKeySpec wrappingKeyObj = new SecretKeySpec(wrappingKey, StringDecoder.xorDecode("", 99, 3, 33));
            if (wrap) {
               SecretKeySpec wrappedKeyObj = new SecretKeySpec(wrappedKey, offset, length, StringDecoder.xorDecode("", 102, 3, 73));
               this.cipher.init(Cipher.WRAP_MODE, wrappingKeyObj);
               return this.cipher.wrap(wrappedKeyObj);
            } else {
               // Cipher.unwrap takes a whole array, so a slice that is not the full array is
               // copied out first.
               if (offset != 0 || wrappedKey.length != length) {
                  byte[] tmp = new byte[length];
                  System.arraycopy(wrappedKey, offset, tmp, 0, length);
                  wrappedKey = tmp;
               }

               this.cipher.init(Cipher.UNWRAP_MODE, wrappingKeyObj);
               return this.cipher.unwrap(wrappedKey, StringDecoder.xorDecode("", 105, 3, 55), Cipher.SECRET_KEY).getEncoded();
            }
         } catch (Exception e) {
            // Any failure from the Cipher, including a failed unwrap, surfaces as a
            // CryptoException that carries only the message.
            throw new CryptoException(e.getMessage());
         }
      }
   }

   // Writes the value big-endian into eight bytes starting at offset.
   public static void writeLong(long value, byte[] buffer, int offset) {
      // For example, value 5 leaves seven zero bytes followed by 05.
      int i = 7;

      while(i >= 0) {
         buffer[offset + i] = (byte)((int)(255L & value));
         --i;
         value >>>= 8;
      }

   }
}
