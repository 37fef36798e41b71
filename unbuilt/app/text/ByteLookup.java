package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine {
    public static final byte[] emptyKeyA = {};
    public static final byte[] emptyKeyB = {};
    public static final byte[] emptyKeyC = {};
    public static final byte[] emptyKeyD = {};
    public static final byte[] emptyKeyE = {};
    public static final byte[] emptyBytesFirst = {};
    public static final byte[] emptyBytesSecond = {};
    public static final byte[] emptyKeyH = {};
    public static final byte[] emptyBytesFourth = {};
    public static final byte[] emptyBytesFifth = {};
    public static final byte[] emptyBytesSixth = {};
    public static final byte[] emptyBytesSeventh = {};
    public static final byte[] emptyKeyM = {};
    public static final byte[] NO_DIGEST_PREFIX = {'$'};
    public static final byte[] zeroLengthBytes = new byte[0];
    public static final String emptyText = StringDecoder.xorDecode("",
            0, 126, 69);

    public BigInteger modulus = null;
    public BigInteger bigValueB = null;
    public BigInteger bigValueC = null;
    public BigInteger bigValueD = null;
    public BigInteger bigValueE = null;
    public BigInteger bigValueF = null;
    public BigInteger bigValueG = null;
    public BigInteger bigValueH = null;

    // Sets the inherited version table and length limit.
    public ByteLookup() {
        versions = new VersionTriple[]{new VersionTriple(384, 4096, 8)};
        maxLength = 1024;
    }
}
