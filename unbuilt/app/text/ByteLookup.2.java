package app.text;

// Holds a set of constant byte arrays and a lookup that maps a name to one of them, or throws.
public class ByteLookup extends AsymmetricEngine {

    public static final byte[] emptyKeyH = { };
    public static final byte[] emptyKeyM = { };
    public static final byte[] emptyBytesFirst = { };
    public static final byte[] emptyBytesSecond = { };
    public static final byte[] emptyBytesFourth = { };
    public static final byte[] emptyBytesFifth = { };
    public static final byte[] emptyBytesSixth = { };
    public static final byte[] emptyBytesSeventh = { };
    public static final byte[] NO_DIGEST_PREFIX = { 36 };

    /**
     * Get the byte array for the given name, compared in upper case.
     *
     * @param key the name to look up; null maps to emptyKeyH.
     * @return the byte array that belongs to the name.
     * @throws CryptoException if the name was not recognized.
     */
    public static byte[] bytesFor(final String key) throws CryptoException {
        final String keyCap = (key != null) ? key.toUpperCase() : null;
        if (keyCap == null || keyCap.equals(StringDecoder.xorDecode("", 143, 4, 32))) {
            return emptyKeyH;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 147, 3, 54))) {
            return emptyBytesSecond;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 150, 3, 118))) {
            return emptyBytesFirst;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 153, 6, 32))) {
            return emptyBytesFourth;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 159, 6, 23))) {
            return emptyBytesFifth;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 165, 6, 15))) {
            return emptyBytesSixth;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 171, 6, 9))) {
            return emptyBytesSeventh;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 177, 9, 42)) || keyCap.equals(StringDecoder.xorDecode("", 186, 10, 32))) {
            return emptyKeyM;
        } else if (keyCap.equals(StringDecoder.xorDecode("", 196, 7, 111))) {
            return NO_DIGEST_PREFIX;
        }
        throw new CryptoException(StringDecoder.xorDecode("", 203, 17, 14));
    }

}
