/*
 * Verifies DSA-style signatures over an already-hashed byte array, using the public fields modulus
 * (p), subgroupOrder (q), generator (g) and publicKey (y), which must be set before verify is
 * called. verify first checks its arguments and the algorithm name against a fixed list. It then
 * reads r and s either from a DER SEQUENCE of two INTEGERs or, if that layout does not match, from
 * raw bytes with r first. Both paths require 0 < r, s < q and then run the same modular check.
 */
package app.text;

import java.math.BigInteger;

public class SignatureVerifier2 extends SignatureEngine {
    public int version = 0;
    public BigInteger modulus = null;
    public BigInteger subgroupOrder = null;
    public BigInteger generator = null;
    public BigInteger publicKey = null;
    public BigInteger auxValue = null;
    public static BigInteger TWO;

    static {
        (TWO = BigInteger.valueOf(2L)).pow(160);
    }

    public SignatureVerifier2() {
        new SignatureContext();
        // supported key sizes: 512 to 4096 bits in steps of 64
        keySizes = new KeySizeRange[]{new KeySizeRange(512, 4096, 64)};
        // 1024 lies in the range above: 512 + 8 × 64.
        defaultKeySize = 1024;
    }

    /**
     * Bad arguments, an unlisted algorithm or a missing generator throw; a malformed or
     * non-matching signature returns false. The digest is read as an unsigned big-endian integer.
     */
    public boolean verify(byte[] bytes, String algo, byte[] signature) throws CryptoException {
        int offSide;
        BigInteger s;
        BigInteger r;
        if (bytes == null) {
            throw new InvalidArgumentException(StringDecoder.xorDecode("", 344, 7, 107));
        } else if (algo == null || (!algo.equals(StringDecoder.xorDecode("", 351, 4, 86)) && !algo.equals(StringDecoder.xorDecode("", 355, 13, 107)) && !algo.equals(StringDecoder.xorDecode("", 368, 6, 7)) && !algo.equals(StringDecoder.xorDecode("", 374, 22, 19)) && !algo.equals(StringDecoder.xorDecode("", 396, 6, 55)) && !algo.equals(StringDecoder.xorDecode("", 402, 22, 10)) && !algo.equals(StringDecoder.xorDecode("", 424, 6, 19)) && !algo.equals(StringDecoder.xorDecode("", 430, 22, 98)) && !algo.equals(StringDecoder.xorDecode("", 452, 6, 85)) && !algo.equals(StringDecoder.xorDecode("", 458, 22, 2)) && !algo.equals(StringDecoder.xorDecode("", 480, 9, 84)))) {
            throw new CryptoException(StringDecoder.xorDecode("", 489, 74, 110));
        } else if (signature == null) {
            throw new InvalidArgumentException(StringDecoder.xorDecode("", 570, 12, 116));
        } else if (this.generator == null) {
            throw new CryptoException(StringDecoder.xorDecode("", 582, 23, 33));
        } else if (signature.length < bytes.length) {
            return false;
        } else {
            byte[] rBytes;
            byte[] sBytes;
            byte rLength;
            // DER encoded SEQUENCE { INTEGER r, INTEGER s }
            if (signature.length >= 6 && signature[0] == (byte) 48) {
                byte seqLen = signature[1];
                // The sequence length plus one must fit in the array, and the first element must
                // carry the INTEGER tag.
                if ((seqLen & 255) + 1 <= signature.length && signature[2] == (byte) 2) {
                    rLength = signature[3];
                    offSide = rLength & 255;
                    // A negative byte (length 128 or more) fails rLength >= 0. For rLength 21, the
                    // s tag is at 25, the s length at 26, and s content starts at 27 and must end
                    // inside the array.
                    if (rLength >= 0 && offSide + 5 < signature.length && signature[offSide + 4] == (byte) 2 && (signature[offSide + 5] & 255) + (offSide + 5) < signature.length) {
                        rBytes = new byte[rLength];
                        System.arraycopy(signature, 4, rBytes, 0, rLength);
                        byte sLength = signature[(offSide + 2) + 3];
                        // The length byte is signed, so zero or a value of 128 or more returns
                        // false.
                        if (sLength <= (byte) 0) {
                            return false;
                        }
                        sBytes = new byte[sLength];
                        System.arraycopy(signature, offSide + 6, sBytes, 0, sLength);
                        // The sequence length must equal two headers plus both contents, for
                        // example 2 + 21 + 2 + 21 = 46.
                        if (seqLen != rLength + 4 + sLength) {
                            return false;
                        }
                        // Signum 1 keeps a DER zero pad byte from making the value negative.
                        r = new BigInteger(1, rBytes);
                        s = new BigInteger(1, sBytes);
                        if (!(BigInteger.ZERO.compareTo(r) < 0 && this.subgroupOrder.compareTo(r) > 0 && BigInteger.ZERO.compareTo(s) < 0 && this.subgroupOrder.compareTo(s) > 0)) {
                            return false;
                        }
                        // DSA check: (g^(h*w mod q) * y^(r*w mod q) mod p) mod q == r, with w = s^-1 mod q
                        BigInteger b = new BigInteger(1, bytes);
                        // w = s⁻¹ mod q is shared by both exponents: u1 = h·w and u2 = r·w, each
                        // reduced mod q.
                        BigInteger sv1 = s.modInverse(this.subgroupOrder);
                        return this.generator.modPow(b.multiply(sv1).mod(this.subgroupOrder), this.modulus).multiply(this.publicKey.modPow(r.multiply(sv1).mod(this.subgroupOrder), this.modulus)).mod(this.modulus).mod(this.subgroupOrder).equals(r);
                    }
                }
            }
            // raw r || s, where r has the length of the hashed data
            rBytes = new byte[bytes.length];
            // Reached only when a DER header check fails. For a 20-byte digest and a 40-byte
            // signature, r is bytes 0–19 and s is bytes 20–39.
            System.arraycopy(signature, 0, rBytes, 0, bytes.length);
            int sLength = signature.length - bytes.length;
            // A signature exactly as long as the digest leaves s empty.
            if (sLength <= 0) {
                return false;
            }
            sBytes = new byte[sLength];
            System.arraycopy(signature, bytes.length, sBytes, 0, signature.length - bytes.length);
            r = new BigInteger(1, rBytes);
            s = new BigInteger(1, sBytes);
            // This uses the same range test and verification formula as the DER path.
            if (BigInteger.ZERO.compareTo(r) < 0 && this.subgroupOrder.compareTo(r) > 0 && BigInteger.ZERO.compareTo(s) < 0 && this.subgroupOrder.compareTo(s) > 0) {
                BigInteger b = new BigInteger(1, bytes);
                BigInteger sv1 = s.modInverse(this.subgroupOrder);
                return this.generator.modPow(b.multiply(sv1).mod(this.subgroupOrder), this.modulus).multiply(this.publicKey.modPow(r.multiply(sv1).mod(this.subgroupOrder), this.modulus)).mod(this.modulus).mod(this.subgroupOrder).equals(r);
            }
            return false;
        }
    }
}
