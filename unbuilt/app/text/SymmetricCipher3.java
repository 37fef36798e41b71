/*
 * Wraps the standard Java Cipher and KeyGenerator classes behind the DigestEngine interface, for a
 * fixed set of symmetric algorithm names. The constructor matches the name and sets inherited
 * fields: state, the block size in bits; length, the key size used for generation; bitCount and
 * pos, which become the mode and padding codes; and bitPos, which becomes modeBits. hashWith and
 * computeHash hand these values to an Encryptor or a Decryptor. Each of those builds a
 * transformation string with buildTransformation and creates its Cipher on the first update or
 * doFinal call. prepare supplies a random IV one block long, and reset produces fresh keys from a
 * cached KeyGenerator.
 */
package app.text;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import format.ErrorFormatter;

import util.StreamHelper;

public class SymmetricCipher3 extends DigestEngine {
    /**
     * Created on the first call to reset and reused after that, so later changes to length have no
     * effect on it.
     */
    public KeyGenerator keyGenerator = null;
    public String algorithm;
    public String provider;
    /**
     * Source of the random IV bytes that prepare draws.
     */
    public NonZeroRandomPadder random;

    /**
     * Recognises the algorithm name and fills the size and mode fields; a name that no branch
     * matches leaves every one of these fields unassigned.
     */
    public SymmetricCipher3(String algorithmName, String provider) {
        // The name is upper-cased before the exact equals checks below, so callers may pass any
        // case.
        algorithmName = algorithmName.toUpperCase();
        this.algorithm = algorithmName;
        this.provider = provider;
        SizeRange[] ranges;
        // First name: 128-bit block, so IVs are 16 bytes; generated keys are 256 bits; mode code 1
        // and padding code 1.
        if (algorithmName.equals(MessageFormatter.format(84, 3, 77))) {
            ranges = new SizeRange[1];
            ranges[0] = new SizeRange(128, 256, 64);
            this.patterns = ranges;
            ranges = new SizeRange[1];
            ranges[0] = new SizeRange(128, 128, 0);
            this.rules = ranges;
            this.state = 128;
            this.bitPos = 128;
            this.length = 256;
            this.bitCount = 1;
            this.pos = 1;
        } else if (!this.algorithm.equals(MessageFormatter.format(87, 4, 102))
                && !this.algorithm.equals(MessageFormatter.format(91, 9, 57))) {
            // This branch is reached only when the name is neither of the two names tested just
            // above; those two go to the final else.
            if (this.algorithm.equals(MessageFormatter.format(106, 3, 3))) {
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(64, 64, 0);
                this.patterns = ranges;
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(64, 64, 0);
                this.rules = ranges;
                this.state = 64;
                this.bitPos = 64;
                this.length = 64;
                this.bitCount = 1;
                this.pos = 1;
            } else if (this.algorithm.equals(MessageFormatter.format(109, 8, 45))) {
                ranges = new SizeRange[1];
                // Config.enabledC lowers the smallest allowed key size from 112 to 32 bits;
                // generated keys are 128 bits and blocks are 64 bits.
                int minKeySize = Config.enabledC ? 32 : 112;
                ranges[0] = new SizeRange(minKeySize, 448, 1);
                this.patterns = ranges;
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(64, 64, 0);
                this.rules = ranges;
                this.state = 64;
                this.bitPos = 64;
                this.length = 128;
                this.bitCount = 1;
                this.pos = 1;
            } else if (this.algorithm.equals(MessageFormatter.format(117, 3, 52))) {
                ranges = new SizeRange[1];
                // The same flag sets the lower bound of the range to 8 instead of 112, and the
                // upper bound stays at 128.
                ranges[0] = new SizeRange(Config.enabledC ? 8 : 112, 128, 8);
                this.patterns = ranges;
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(64, 64, 0);
                this.rules = ranges;
                this.state = 64;
                this.bitPos = 64;
                this.length = 64;
                this.bitCount = 1;
                this.pos = 1;
            } else if (this.algorithm.equals(MessageFormatter.format(120, 3, 72))
                    || this.algorithm.equals(MessageFormatter.format(123, 7, 66))) {
                // Either of two accepted names is replaced by one name, so both spellings build
                // the same Cipher; bitCount 2 selects mode code 2 here, not 1.
                this.algorithm = MessageFormatter.format(130, 7, 126);
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(Config.enabledC ? 8 : 112, 2048, 8);
                this.patterns = ranges;
                ranges = new SizeRange[1];
                ranges[0] = new SizeRange(8, 2048, 8);
                this.rules = ranges;
                this.state = 64;
                this.bitPos = 64;
                this.length = 128;
                this.bitCount = 2;
                this.pos = 1;
            }
        } else {
            // Both names from the negated test end up here and are replaced by a single name; this
            // branch assigns no rules, unlike the others.
            this.algorithm = MessageFormatter.format(100, 6, 15);
            ranges = new SizeRange[1];
            ranges[0] = new SizeRange(128, 192, 64);
            this.patterns = ranges;
            this.length = 128;
            this.state = 64;
            this.bitPos = 64;
            this.bitCount = 1;
            this.pos = 1;
        }
        // Created after the branches, so the padder uses the provider given by the caller.
        this.random = new NonZeroRandomPadder(true, this.provider, null);
    }

    @Override
    public CipherTransform hashWith(byte[] key, byte[] iv) {
        // Block bytes are state / 8, e.g. a 64-bit block gives the Encryptor 8-byte blocks and an
        // 8-byte IV.
        return new Encryptor(key, iv, this.bitCount, this.pos, this.state / 8, this.bitPos, this.algorithm, this.provider);
    }

    @Override
    public void prepare() {
        // The IV is exactly one block, e.g. 16 bytes when state is 128; it is filled at random and
        // then passed to load.
        byte[] iv = new byte[(this.state / 8)];
        this.random.fillRandom(iv);
        load(iv);
    }

    @Override
    public CipherTransform computeHash(byte[] key, byte[] iv) {
        // Same settings as hashWith, but the returned object decrypts.
        return new Decryptor(key, iv, this.bitCount, this.pos, this.state / 8, this.bitPos, this.algorithm, this.provider);
    }

    @Override
    public void reset() {
        try {
            // The generator is looked up and initialised with length only once; every later call
            // reuses it.
            if (this.keyGenerator == null) {
                try {
                    if (this.provider != null) {
                        this.keyGenerator = KeyGenerator.getInstance(this.algorithm, this.provider);
                    } else {
                        this.keyGenerator = KeyGenerator.getInstance(this.algorithm);
                    }
                } catch (Exception e) {
                    // A failed lookup keeps only the message of the cause in the CryptoException.
                    throw new CryptoException(e.getMessage());
                }
                this.keyGenerator.init(this.length);
            }
            // Each call makes a new key and passes its encoded bytes to verify.
            verify(this.keyGenerator.generateKey().getEncoded());
        } catch (Throwable e) {
            // Any failure, checked or not, leaves unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the transformation string that Cipher.getInstance takes; names are compared with
     * equalsIgnoreCase here, unlike the constructor.
     */
    public static String buildTransformation(String algorithm, int mode, int padding, int modeBits, String provider) {
        // For the names matched in this and the next test, fixed strings are returned and mode,
        // padding and modeBits are ignored.
        if (!algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 137, 7, 12)) && !algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 144, 6, 121))) {
            if (algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 167, 6, 93))) {
                return StringDecoder.xorDecode("", 173, 17, 11);
            }
            if (!algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 190, 3, 50)) && !algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 193, 7, 36))) {
                // Two alternative names are merged into one before the string is assembled, as the
                // constructor does.
                if (algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 221, 4, 105)) || algorithm.equalsIgnoreCase(StringDecoder.xorDecode("", 225, 9, 112))) {
                    algorithm = StringDecoder.xorDecode("", 234, 6, 72);
                }
                // Mode 3 appends modeBits after the mode name and adds no padding name; the result
                // is finished through appendDecoded.
                if (mode == 3) {
                    return ErrorFormatter.appendDecoded("", 240, 9, 23, StreamHelper.builderOf(algorithm, "").append(modeName(mode)).append(modeBits).append(""));
                }
                // Mode 4 puts modeBits between the mode name and the padding name, e.g. modeBits
                // 64 comes right after the mode name.
                if (mode == 4) {
                    return StreamHelper.builderOf(algorithm, "").append(modeName(mode)).append(modeBits).append("").append(paddingName(padding, provider)).toString();
                }
                // All other mode codes leave out modeBits.
                return StreamHelper.builderOf(algorithm, "").append(modeName(mode)).append("").append(paddingName(padding, provider)).toString();
            }
            return StringDecoder.xorDecode("", 200, 21, 66);
        }
        return StringDecoder.xorDecode("", 150, 17, 105);
    }

    /**
     * Maps mode codes 1 through 6 to fixed names; any other code gives an empty string, which
     * leaves the mode part of the transformation empty.
     */
    public static String modeName(int mode) {
        if (mode == 1) {
            return StringDecoder.xorDecode("", 249, 3, 113);
        }
        if (mode == 2) {
            return StringDecoder.xorDecode("", 252, 3, 56);
        }
        if (mode == 3) {
            return StringDecoder.xorDecode("", 255, 3, 123);
        }
        if (mode == 4) {
            return StringDecoder.xorDecode("", 258, 3, 44);
        }
        if (mode == 5) {
            return StringDecoder.xorDecode("", 261, 3, 100);
        }
        if (mode != 6) {
            return "";
        }
        return StringDecoder.xorDecode("", 264, 3, 109);
    }

    /**
     * Maps padding codes 1 through 5 to names, and any other code to an empty string; codes 2 and
     * 5 also depend on the provider.
     */
    public static String paddingName(int padding, String provider) {
        if (padding != 1) {
            if (padding != 2) {
                if (padding != 3) {
                    if (padding != 4) {
                        if (padding != 5) {
                            return "";
                        }
                        // Code 5 takes one name only when the provider equals one specific name,
                        // and another name otherwise, including when the provider is null.
                        if (provider == null || !provider.equals(StringDecoder.xorDecode("", 300, 6, 88))) {
                            return StringDecoder.xorDecode("", 323, 15, 113);
                        }
                        return StringDecoder.xorDecode("", 306, 17, 95);
                    }
                    return StringDecoder.xorDecode("", 338, 12, 95);
                }
                return StringDecoder.xorDecode("", 350, 5, 79);
            } else if (provider == null) {
                return StringDecoder.xorDecode("", 276, 12, 121);
            } else {
                return StringDecoder.xorDecode("", 288, 12, 77);
            }
        }
        return StringDecoder.xorDecode("", 267, 9, 15);
    }

    // Rethrows the given throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Encrypts through a Cipher that is created on first use and then kept for all later update
     * and doFinal calls.
     */
    public class Encryptor extends BlockCipherBase {
        public String algorithm;
        public Cipher cipher = null;
        public byte[] key;
        public String provider;
        public String transformation;

        public Encryptor(byte[] key, byte[] iv, int mode, int padding, int blockBytes, int modeBits, String algorithm, String provider) {
            // blockBytes is given as both size arguments, so input and output blocks are the same
            // size.
            super(iv, blockBytes, blockBytes, mode, padding, modeBits);
            this.algorithm = algorithm;
            this.transformation = SymmetricCipher3.buildTransformation(algorithm, mode, padding, modeBits, provider);
            // For this one algorithm ivMode becomes 2, and initCipher then passes no
            // IvParameterSpec.
            if (algorithm.equalsIgnoreCase(MessageFormatter.format(355, 7, 108))) {
                this.ivMode = 2;
            }
            // The key is widened only for this one name and only when it is exactly 16 bytes long
            // (16 + 8 = 24); other keys keep the array the caller passed.
            if (!algorithm.equalsIgnoreCase(MessageFormatter.format(362, 6, 48)) || key.length != 16) {
                this.key = key;
            } else {
                // Expand a 16-byte key to 24 bytes by repeating its first 8 bytes
                this.key = new byte[24];
                System.arraycopy(key, 0, this.key, 0, 16);
                System.arraycopy(key, 0, this.key, 16, 8);
            }
            this.provider = provider;
        }

        @Override
        public void generateIv() {
            // Always throws, so the IV can only come from the constructor.
            throw new ParseException(0, StringDecoder.xorDecode("", 368, 29, 5));
        }

        @Override
        public int update(byte[] data, int offset, int length, byte[] output, int outputOffset) {
            // Creates the Cipher on first use, so the transformation is checked only when data
            // first arrives.
            initCipher();
            data = this.cipher.update(data, offset, length);
            // Cipher.update returns null when the input does not complete a block; no bytes were
            // written then, so 0 is returned.
            if (data == null) {
                return 0;
            }
            // The caller's output array must have room for every byte returned, or arraycopy
            // throws.
            System.arraycopy(data, 0, output, outputOffset, data.length);
            return data.length;
        }

        public final void initCipher() {
            try {
                // Returns at once after the first successful setup, so the key and IV in use are
                // fixed from then on.
                if (this.cipher != null) {
                    return;
                }
                if (this.provider != null) {
                    this.cipher = Cipher.getInstance(this.transformation, this.provider);
                } else {
                    this.cipher = Cipher.getInstance(this.transformation);
                }
                // The key spec uses the algorithm name after any merging; when ivMode is not 2,
                // the IV comes from the field set by the superclass.
                this.cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.key, this.algorithm), this.ivMode == 2 ? null : new IvParameterSpec(this.iv));
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public byte[] doFinal(byte[] data, int offset, int length) {
            try {
                initCipher();
                // doFinal processes the last input; the JCE Cipher then returns to its initialised
                // state, so this object can be used again with the same key and IV.
                return this.cipher.doFinal(data, offset, length);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Lets checked exceptions from the Cipher methods pass through methods that declare none.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Decrypting counterpart of Encryptor, with the same lazy Cipher setup, built on BlockCipher2.
     */
    public class Decryptor extends BlockCipher2 {
        public String algorithm;
        public Cipher cipher = null;
        public byte[] key;
        public String provider;
        public String transformation;

        public Decryptor(byte[] key, byte[] iv, int mode, int padding, int blockBytes, int modeBits, String algorithm, String provider) {
            super(iv, blockBytes, blockBytes, mode, padding, modeBits);
            this.algorithm = algorithm;
            this.transformation = SymmetricCipher3.buildTransformation(algorithm, mode, padding, modeBits, provider);
            // This name switches to ivMode 2, as in Encryptor, so no IV spec is given to init.
            if (algorithm.equalsIgnoreCase(MessageFormatter.format(397, 7, 122))) {
                this.ivMode = 2;
            }
            // The same 16-to-24-byte key widening as Encryptor, so a key widened for encryption
            // matches here.
            if (!algorithm.equalsIgnoreCase(MessageFormatter.format(404, 6, 25)) || key.length != 16) {
                this.key = key;
            } else {
                // Expand a 16-byte key to 24 bytes by repeating its first 8 bytes
                this.key = new byte[24];
                System.arraycopy(key, 0, this.key, 0, 16);
                System.arraycopy(key, 0, this.key, 16, 8);
            }
            this.provider = provider;
        }

        @Override
        public void generateIv() {
            // Always throws; the IV must be given to the constructor.
            throw new ParseException(0, StringDecoder.xorDecode("", 410, 29, 34));
        }

        @Override
        public int update(byte[] data, int offset, int length, byte[] output, int outputOffset) {
            initCipher();
            // A null result means no whole block was ready, so nothing is copied and 0 is
            // returned.
            data = this.cipher.update(data, offset, length);
            if (data == null) {
                return 0;
            }
            System.arraycopy(data, 0, output, outputOffset, data.length);
            return data.length;
        }

        public final void initCipher() {
            try {
                if (this.cipher != null) {
                    return;
                }
                if (this.provider != null) {
                    this.cipher = Cipher.getInstance(this.transformation, this.provider);
                } else {
                    this.cipher = Cipher.getInstance(this.transformation);
                }
                // Same setup as Encryptor except for DECRYPT_MODE, so both sides must have the
                // same transformation, key and IV.
                this.cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.key, this.algorithm), this.ivMode == 2 ? null : new IvParameterSpec(this.iv));
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public byte[] doFinal(byte[] data, int offset, int length) {
            try {
                initCipher();
                // Padding is checked here, at the end of decryption; a failure leaves as the
                // original exception through sneakyThrow.
                return this.cipher.doFinal(data, offset, length);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
