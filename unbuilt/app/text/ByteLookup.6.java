package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine {

    // Digest prefix for PKCS-1 padding.
    // [0x24] is for no-digest.
    public static final byte[] NO_DIGEST_PREFIX = new byte[]{(byte) 0x24};

    public BigInteger modulus = null;

    /**
     * PKCS-1 pad a block of type 01 and send it through the rsa function.
     *
     * @param data The data to be padded.  Must not be null.
     * @param prefix A digest prefix whose last byte is the digest length,
     *               NO_DIGEST_PREFIX, or an empty array.
     * @return The processed block, left-padded to the modulus length.
     * @throws CryptoException If no modulus is set or the data is too long.
     */
    public final byte[] padBlock(byte[] data, byte[] prefix) throws CryptoException {
        if (data == null)
            throw new InvalidArgumentException(StringCipher.decode("",
                    898, 7, 54));
        if (prefix.length > 0 && data.length != prefix[prefix.length - 1])
            throw new CryptoException(StringCipher.decode("",
                    905, 18, 29));
        BigInteger modulus = this.modulus;
        if (modulus == null)
            throw new CryptoException(StringCipher.decode("",
                    923, 23, 111));
        final int size = (modulus.bitLength() + 7) / 8;
        if (size < prefix.length + data.length + 11)
            throw new CryptoException(StringCipher.decode("",
                    946, 34, 103));

        // Create the pad block.
        byte[] padBlock = new byte[size];

        // Write the padding.
        int i = 2;

        // Set the block type.
        padBlock[1] = 0x01;

        if (prefix != NO_DIGEST_PREFIX) {
            int start = size - prefix.length - data.length;
            // Write FFs until before the prefix.
            while(i < start - 1) {
                padBlock[i++] = (byte) 0xff;
            }
            // Write the prefix.
            System.arraycopy(prefix, 0, padBlock, start, prefix.length);
            // Skip prefix and write the data.
            System.arraycopy(data, 0,
                             padBlock, start + prefix.length,
                             data.length);
        } else {
            int start = size - data.length;
            // Write FFs until before the data.
            while (i < start - 1) {
                padBlock[i++] = (byte) 0xff;
            }
            // Write the data.
            System.arraycopy(data, 0,
                             padBlock, start,
                             data.length);
        }

        // Make sure data has at least the same length as modulus and return.
        return leftPad(decryptBlock(padBlock), size);
    }

    /**
     * Left pad the given array to a new length.
     *
     * The given array will not be changed and a reference to it returned if it
     * is at least as long as the given target size.
     *
     * @param data Data to be padded as two's complement value.
     * @param targetSize The size that the returned array should have.  Must be
     *                   non-negative.
     * @return A padded or passed-through array.  This can be the original passed
     *         array if no padding was required.
     */
    public final byte[] leftPad(byte[] data, int targetSize) {
        if (data.length < targetSize) {
            byte[] other = new byte[targetSize];
            // Leading zeros.
            System.arraycopy(data, 0, other, (other.length - data.length), data.length);
            return other;
        } else
            return data;
    }
}
