package app.text;

import java.security.SecureRandom;

/**
 * Fill a byte array with nonzero random bytes.
 */
public class NonZeroRandomPadder extends BaseCipher {
    /** Build a random fill object. */
    public NonZeroRandomPadder(boolean strong, String alg, byte[] seed) {
        this.strong = strong;
        this.seed = seed;
        algorithm = alg != null ? alg : "";
    }

    /** Use a strong random source? */
    public boolean strong;
    /** Seed to use. */
    public byte[] seed;

    /** Use a particular algorithm. */
    public String algorithm = "";

    /** The source to use for creating fills. */
    public SecureRandom random = null;

    /**
     * Fill a byte array with nonzero random values.
     */
    public void pad(byte[] data) {
        int len = data.length;

        if (data.length == 0)
            return;

        // fill with random bytes
        fillRandom(data);

        // move nonzero bytes from the end into zero positions
        int shifted = len - 1;
        for (int nulls = 0; nulls < len; nulls++) {
            if (data[nulls] == 0) {
                while (shifted > nulls && data[shifted] == 0)
                    shifted--;

                if (shifted <= nulls)
                    // no nonzero byte left to move
                    break;

                data[nulls] = data[shifted];
                data[shifted] = 0;
            }
        }
        if (shifted == len - 1 && data[shifted] != 0)
            return;

        // refill the zero tail with nonzero bytes
        int excess = len - shifted;
        byte[] longer = new byte[excess];
        pad(longer);
        System.arraycopy(longer, 0, data, shifted, excess);
    }

    /** Fill array with random bytes. */
    public void fillRandom(byte[] b) {
        synchronized (this) {
            if (random == null)
                random = createRandom();
        }

        random.nextBytes(b);
    }

    /** Get a random number generator for this class. */
    public final SecureRandom createRandom() {
        SecureRandom sr = null;
        try {
            if (algorithm.equals(StringDecoder.xorDecode("", 0, 6, 110))) {
                if (strong) {
                    sr = SecureRandom.getInstance(StringDecoder.xorDecode("", 6, 10, 107),
                        StringDecoder.xorDecode("", 16, 6, 34));
                } else {
                    sr = SecureRandom.getInstance(StringDecoder.xorDecode("", 22, 7, 86),
                        StringDecoder.xorDecode("", 29, 6, 51));
                }
            } else if (algorithm.length() > 0) {
                StringDecoder.xorDecode("", 35, 21, 24);
                StringDecoder.xorDecode("", 56, 12, 20);
                StringDecoder.xorDecode("", 68, 8, 3);
                int tries = 0;
                while (tries < 3) {
                    try {
                        sr = SecureRandom.getInstance(algorithm);
                        break;
                    } catch (Exception ex) {
                        if (tries == 2)
                            throw new ParseException(ex, ParseException.describe(ex));
                    }
                    tries++;
                }
            } else {
                sr = new SecureRandom();
            }

            if (sr == null)
                throw new ParseException(0, StringDecoder.xorDecode("", 76, 27, 107));

            if (seed != null && seed.length > 0)
                sr.setSeed(seed);

            return sr;
        } catch (Exception ex) {
            throw new ParseException(ex, ParseException.describe(ex));
        }
    }
}
