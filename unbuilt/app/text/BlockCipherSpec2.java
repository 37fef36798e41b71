/*
 * Configures a 64-bit block cipher spec with one round and one iteration. Encryption uses
 * KeyedCipher64 and decryption uses CbcDecryptor, and both are given the same key, iv, rounds,
 * iterations and block size. Key and iv generation each pass keyBits / 8 = 8 random bytes to the
 * base setters.
 */
package app.text;

public class BlockCipherSpec2 extends CipherSpecBase {
    public BlockCipherSpec2() {
        // The smallest allowed key is 8 bits when Config.enabledC is set and 112 bits otherwise;
        // sizes go up to 128 in steps of 8.
        int minKey = (Config.enabledC) ? 8 : 112;
        this.keySizes = new SizeRange[] {
            new SizeRange(minKey, 128, 8)
        };
        this.blockSizes = new SizeRange[] {
            new SizeRange(64, 64, 0)
        };
        this.keyBits = 64;
        this.blockBits = 64;
        this.ivBits = 64;
        this.rounds = 1;
        this.iterations = 1;
    }
    
    @Override
    public CipherTransform createEncryptor(byte[] key, byte[] iv) {
        return new KeyedCipher64(key, iv, rounds, iterations, blockBits);
    }

    @Override
    public void generateKey() {
        byte[] key = RandomBytes.generate(keyBits / 8);
        setKey(key);
    }

    @Override
    public CipherTransform createDecryptor(byte[] key, byte[] iv) {
        return new CbcDecryptor(key, iv, rounds, iterations, blockBits);
    }

    @Override
    public void generateIv() {
        byte[] iv = RandomBytes.generate(ivBits / 8);
        setIv(iv);
    }
}
