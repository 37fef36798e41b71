package app.text;

/**
 * A symmetric block cipher with a 128-bit key and 64-bit block.
 * Each block runs through three keyed passes, one per sub-key.
 * See also {@link CipherSpec}.
 */
public class SymmetricCipher extends CipherSpec {
    /**
     * Runs a 64-bit block through three keyed passes: forward with the
     * first sub-key, reverse with the second, forward with the third.
     *
     * @param buf block data (8 bytes for 64-bit block)
     * @param k1  first sub-key
     * @param k2  second sub-key
     * @param k3  third sub-key
     */
    public static void transformBlock(byte[] buf, int[] k1, int[] k2, int[] k3) {
        // Convert the 8-byte block to two ints (little-endian)
        int[] block = new int[2];
        for (int i = 0, pos = 0; i < 2; i++) {
            block[i] = (buf[pos] & 0xFF)
                     | (buf[pos + 1] << 8 & 0x0000FF00)
                     | (buf[pos + 2] << 16 & 0x00FF0000)
                     | (buf[pos + 3] << 24 & 0xFF000000);
            pos += 4;
        }

        // Forward, reverse, forward with the three sub-keys
        CodecVariantC.addRound(block, k1);
        CodecVariantC.inverseRound(block, k2);
        CodecVariantC.addRound(block, k3);

        // Write back the block
        for (int i = 0, pos = 0; i < 2; i++) {
            buf[pos]     = (byte)(block[i]);
            buf[pos + 1] = (byte)(block[i] >>> 8);
            buf[pos + 2] = (byte)(block[i] >>> 16);
            buf[pos + 3] = (byte)(block[i] >>> 24);
            pos += 4;
        }
    }

    /**
     * Constructs the cipher with one size triple, a 128-bit key
     * and a 64-bit block and IV.
     */
    public SymmetricCipher() {
        versions = new SizeRange[] {
            new SizeRange(128, 192, 64)
        };

        keySize   = 128;
        blockSize = 64;
        ivSize    = 64;
    }

    /**
     * Sets and stores the given key, then runs the weak-key check on it,
     * once more when it is 24 bytes long.
     *
     * @param k the raw key bytes
     */
    public void setKey(byte[] k) {
        super.setKey(k);

        // Check for weak keys
        CipherSpec.checkWeakKey(key);
        CipherSpec.checkWeakKey(key);

        if (key.length == 24) {
            CipherSpec.checkWeakKey(key);
        }
    }

    /**
     * Creates an encryption stream.
     *
     * @param k  the secret key to use
     * @param iv the initialization vector
     * @return CipherTransform an initialized encryption stream
     */
    public CipherTransform createEncryptor(byte[] k, byte[] iv) {
        return new IntKeyCipher(k, iv, rounds, mode, ivSize);
    }

    /**
     * Creates a decryption stream.
     *
     * @param k  the secret key to use
     * @param iv the initialization vector
     * @return CipherTransform an initialized decryption stream
     */
    public CipherTransform createDecryptor(byte[] k, byte[] iv) {
        return new KeyedBlockCipher3(k, iv, rounds, mode, ivSize);
    }
}
