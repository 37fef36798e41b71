/*
 * Describes a cipher with 64-bit blocks and IVs, a 128-bit default key and one round. It also sets
 * the key sizes accepted for encryption and decryption. Its factory methods build an EncryptCipher
 * or CipherStream from a key and IV, but only while Config.enabledB is set.
 */
package app.text;

public class BlockCipherEngine2
extends CipherSpecBase {
    public BlockCipherEngine2() {
        // Only the lower bound for encryption keys depends on Config.enabledC. Decryption always
        // accepts from 8 bits, so keys shorter than the encrypt minimum can still be used for
        // decrypting.
        int versionMajor = Config.enabledC ? 8 : 112;
        this.encryptKeySpecs = new SizeRange[]{new SizeRange(versionMajor, 2048, 8)};
        this.decryptKeySpecs = new SizeRange[]{new SizeRange(8, 2048, 8)};
        this.ivBits = 64;
        this.blockBits = 64;
        this.keyBits = 128;
        this.rounds = 1;
    }

    /**
     * The keystream comes from transforming a fresh all-zero buffer the same length as the data.
     * That stream is then XORed into the data in place, so arrby is overwritten.
     */
    public static void xorWithKeyStream(byte[] arrby, Rc4Cipher rockCipher) {
        byte[] arrby2 = new byte[arrby.length];
        rockCipher.transform(arrby2);
        for (int i = 0; i < arrby.length; ++i) {
            arrby[i] = (byte)(arrby[i] ^ arrby2[i]);
        }
    }

    @Override
    public CipherTransform newDecryptor(byte[] arrby, byte[] arrby2) {
        try {
            if (!Config.enabledB) {
                throw new CryptoException(StringDecoder.xorDecode("", 18, 18, 32));
            }
            return new CipherStream(arrby, arrby2, this.mode, this.rounds);
        } catch (Throwable throwable) {
            // Any failure is rethrown as it is, checked or not, so callers see the original
            // CryptoException type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void initKey() {
        // The key length comes from keyBits, so 128 bits yields 16 random bytes.
        this.setKey(RandomBytes.nextBytes(this.keyBits / 8));
    }

    @Override
    public void initIv() {
        this.setIv(RandomBytes.nextBytes(this.ivBits / 8));
    }

    @Override
    public CipherTransform newEncryptor(byte[] arrby, byte[] arrby2) {
        try {
            if (!Config.enabledB) {
                throw new CryptoException(StringDecoder.xorDecode("", 0, 18, 24));
            }
            return new EncryptCipher(arrby, arrby2, this.mode, this.rounds);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
