package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine {

    public static final byte[] NO_DIGEST_PREFIX = {36};

    public BigInteger modulus = null;

    /**
     * Verifies the specified signature data against the specified hash
     * data using the public modulus of this object.
     * @param hash Byte array of the hashed data before being signed.
     * @param hashAlgorithm String name of the hashing algorithm used to hash the
     * data before signing.
     * @param signature Byte array of the signature to check.
     * @return True if the signature is confirmed, otherwise false.
     * @throws CryptoException
     */
    public boolean verifySignature(byte[] hash, String hashAlgorithm,
            byte[] signature, boolean usePss, String mgf1HashAlgorithm,
            int saltLength, boolean checkParameters) throws CryptoException {

        if (usePss) {
            return verifyPssSignature(hash, hashAlgorithm, mgf1HashAlgorithm,
                    signature, saltLength);
        }

        byte[] digestInfoAsn1 = bytesFor(hashAlgorithm);

        if (hash == null) {
            throw new InvalidArgumentException(StringCipher.decode("",
                    1156, 7, 17));
        }

        if (signature == null) {
            throw new InvalidArgumentException(StringCipher.decode("",
                    1163, 12, 23));
        }

        if (hash.length != digestInfoAsn1[digestInfoAsn1.length - 1]) {
            throw new CryptoException(StringCipher.decode("",
                    1175, 18, 61));
        }

        if (modulus == null) {
            throw new CryptoException(StringCipher.decode("",
                    1193, 23, 29));
        }

        // Get the length of the public key, in bytes.
        int keyLength = (modulus.bitLength() + 7) / 8;

        if (keyLength < digestInfoAsn1.length + hash.length + 11) {
            throw new CryptoException(StringCipher.decode("",
                    1216, 37, 75));
        }

        byte[] decrypted = processBlock(signature);

        decrypted = leftPad(decrypted, keyLength);

        if (decrypted[0] != 0 || decrypted[1] != 1) {
            return false;
        }

        int pos = 2;
        while (decrypted[pos] == (byte) 0xFF) {
            pos++;
        }

        int hashPos = keyLength - digestInfoAsn1.length - hash.length - 1;

        // A DigestInfo may also be encoded without the NULL algorithm
        // parameters; the padding then runs two bytes further.
        if (digestInfoAsn1 != NO_DIGEST_PREFIX) {
            int relaxedPos = keyLength - digestInfoAsn1.length - hash.length + 1;
            if (pos == relaxedPos) {
                ByteArrayBuilder relaxedDigestInfoAsn1 = new ByteArrayBuilder(256);
                for (int i = 0; i < digestInfoAsn1.length; i++) {
                    if (i == 1 || i == 3) {
                        // Shorten the outer and algorithm sequence lengths by 2.
                        relaxedDigestInfoAsn1.write((byte)(digestInfoAsn1[i] - 2));
                    } else if (i == digestInfoAsn1.length - 4
                            || i == digestInfoAsn1.length - 3)
                    {
                        // Drop the NULL parameters.
                    } else {
                        relaxedDigestInfoAsn1.write(digestInfoAsn1[i]);
                    }
                }

                digestInfoAsn1 = relaxedDigestInfoAsn1.toByteArray();
                hashPos = relaxedPos;
            }
        }

        // Are there at least 8 bytes of padding starting at position 2?
        if (pos < hashPos) {
            return false;
        }

        if (digestInfoAsn1 != NO_DIGEST_PREFIX) {

            pos = hashPos + 1;
            // The padding must end with a zero byte.
            if (decrypted[hashPos] != (byte)0x00) {
                return false;
            }
            // Check that the digest parameter bytes match the specified
            // digest algorithm.
            for (int i = 0; i < digestInfoAsn1.length; i++) {
                if (digestInfoAsn1[i] != decrypted[pos + i]) {
                    return false;
                }
            }
        } else {
            pos = hashPos + 1;
            // The padding must end with a zero byte directly before the hash.
            if (decrypted[hashPos] != (byte)0xFF
                    || decrypted[pos] != (byte)0x00) {
                return false;
            }
        }
        pos += digestInfoAsn1.length;

        // Check if the hash is in the signature.
        for (int i = 0; i < hash.length; i++, pos++) {
            if (decrypted[pos] != hash[i]) {
                return false;
            }
        }
        return true;
    }
}
