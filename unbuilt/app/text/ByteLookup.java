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
        versions = new SizeRange[]{new SizeRange(384, 4096, 8)};
        maxLength = 1024;
    }

// Holds a set of constant byte arrays and a lookup that maps a name to one of them, or throws.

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

	public final byte[] processBlock(byte[] data) throws CryptoException{
		if (this.modulus == null || this.bigValueB == null)
		            throw new CryptoException(StringDecoder.decode("", 244, 49, 85));
		BigInteger result = new BigInteger(1, data).modPow(this.bigValueB, this.modulus);
		int flags = RandomBytes.flags;
		byte[] resonantBytes = RandomBytes.unsignedBytes(result.toByteArray());
		// Left-pad with zeros up to the key size in bytes
		int targetBytes = this.keyBits / 8;
		if (resonantBytes.length < targetBytes) {
		    byte[] padded = new byte[targetBytes];
		    System.arraycopy(resonantBytes, 0, padded, targetBytes - resonantBytes.length, resonantBytes.length);
		    return padded;
		}
		return resonantBytes;
	}

    public static BufferedTransform coerce(Object o) throws CryptoException {
        if (o == null) {
            throw new InvalidArgumentException(StringDecoder.xorDecode("", 220, 4, 71));
        }
        if (o instanceof String) {
            int flag = RuntimeState.flag;
            return SecurityHooks.instance.resolveHandler((String) o);
        }
        if (o instanceof BufferedTransform) {
            return (BufferedTransform) o;
        }
        throw new IllegalArgumentException(StringDecoder.xorDecode("", 224, 20, 40));
    }


    /**
     * Decrypt a block using RSA/CRT optimization
     */
    public final byte[] decryptBlock(byte[] encrypted) throws CryptoException {
        // Check if we have private key for decryption
        boolean hasCRT = (this.bigValueC != null && this.modulus != null) ||
                (this.bigValueD != null && this.bigValueE != null && this.bigValueF != null);

        if (!hasCRT) {
            throw new CryptoException(StringDecoder.xorDecode("",
                    293, 50, 120));
        }

        BigInteger message = new BigInteger(1, encrypted);
        BigInteger result;
        if (this.bigValueG != null && this.bigValueH != null && this.bigValueD != null &&
                this.bigValueE != null && this.bigValueF != null) {
            BigInteger m1 = message.modPow(this.bigValueG, this.bigValueD);
            BigInteger m2 = message.modPow(this.bigValueH, this.bigValueE);
            BigInteger h = m1.subtract(m2).multiply(this.bigValueF).mod(this.bigValueD);
            result = m2.add(this.bigValueE.multiply(h));
        } else {
            if (this.bigValueC == null || this.modulus == null) {
                throw new CryptoException(StringDecoder.xorDecode("",
                        343, 50, 113));
            }

            result = message.modPow(this.bigValueC, this.modulus);
        }

        byte[] bytes = result.toByteArray();
        // Drop the leading sign byte added by toByteArray
        if (bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            bytes = trimmed;
        }

        return bytes;
    }

    // Digest prefix for PKCS-1 padding.
    // [0x24] is for no-digest.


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


	// PSS encoding of a message hash, followed by the private key operation
	public final byte[] encodePss(byte[] inputMessage, Object hash, String hashName, int saltLength)
			throws CryptoException {

		if (hashName == null || hashName.length() == 0) {
			throw new InvalidArgumentException(StringCodec.decode("",
					980, 11, 3));
		}
		if (inputMessage == null) {
			throw new InvalidArgumentException(StringCodec.decode("",
					991, 7, 36));
		}

		BigInteger modulus = this.modulus;
		if (modulus == null) {
			throw new CryptoException(StringCodec.decode("",
					998, 23, 50));
		}

		int keybits = modulus.bitLength();
		HashEngine H = coerce(hash);

		int emLen = (keybits + 6) / 8;
		// a negative salt length means: use the hash length
		if (saltLength < 0) {
			int defaultSaltlen = RandomBytes.defaultLength;
			saltLength = H.hashBits / 8;
		}

		if (emLen < inputMessage.length + saltLength + 2) {
			throw new CryptoException(StringCodec.decode("",
					1021, 34, 66));
		}

		byte[] rawHash = new byte[0];
		if (saltLength > 0) {
			rawHash = RandomBytes.generate(saltLength);
		}
		byte[] mHash = new byte[inputMessage.length];

		// H = Hash(8 zero bytes || mHash || salt)
		byte[] eightZeros = { 0, 0, 0, 0, 0, 0, 0, 0 };
		H.update(eightZeros, 0, 8);

		System.arraycopy(eightZeros, 0, mHash, 0, 8);

		int mLength = inputMessage.length;
		H.update(inputMessage, 0, mLength);

		System.arraycopy(inputMessage, 0, mHash, 0, mLength);

		int saltBytes = rawHash.length;
		H.update(rawHash, 0, saltBytes);
		H.buffer = H.finish();

		System.arraycopy(rawHash, 0, new byte[saltBytes], 0, saltBytes);

		byte[] H1 = H.buffer;

		// maskedDB = (PS || 0x01 || salt) xor MGF(H)
		int maskedDBlen = emLen - inputMessage.length - 1;
		KeystreamGenerator mgf = new KeystreamGenerator();
		try {
			mgf.setHash(hashName);
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
		byte[] DB = mgf.generateKeyStream(H1, maskedDBlen);
		byte[] maskedDB = new byte[maskedDBlen];

		int lenPS = maskedDBlen - saltLength;
		maskedDB[lenPS - 1] = 1;
		System.arraycopy(rawHash, 0, maskedDB, lenPS, saltLength);

		for (int k = 0; k < maskedDBlen; k++) {
			maskedDB[k] ^= DB[k];
		}

		// clear the leftmost bits beyond the modulus bit length
		int topBits = this.modulus.bitLength() - 1 & 7;
		if (topBits > 0) {
			maskedDB[0] = (byte) ((byte) (255 >> 8 - topBits) & maskedDB[0]);
		}

		// EM = maskedDB || H || 0xbc
		int hEnd = H1.length + maskedDBlen;
		byte[] pfx = new byte[hEnd + 1];

		System.arraycopy(maskedDB, 0, pfx, 0, maskedDBlen);

		System.arraycopy(H1, 0, pfx, maskedDBlen, H1.length);

		pfx[hEnd] = -68;

		return leftPad(decryptBlock(pfx), (this.modulus.bitLength() + 7) / 8);
	}

    // RSA modulus
    public BigInteger m = null;

    // Checks a PSS-encoded signature against the given message hash.
    public final boolean verifyPssSignature(byte[]        message,
                                            Object        pubAlgKey,
                                            String        hashName,
                                            byte[]        sig,
                                            int           saltLen)
        throws CryptoException
    {
        if ( message == null )
        {
            throw new InvalidArgumentException
                                    (StringDecoder.xorDecode("", 1085, 7, 22));
        }

        if ( sig == null )
        {
            throw new InvalidArgumentException
                                     (StringDecoder.xorDecode("", 1092, 12, 113));
        }

        if ( hashName == null || hashName.length() == 0 )
        {
            throw new InvalidArgumentException
                                     (StringDecoder.xorDecode("", 1104, 11, 85));
        }

        if ( m == null )
        {
            throw new CryptoException(StringDecoder.xorDecode("", 1115, 23, 89));
        }

        // number of bytes in the modulus
        int keySize = (m.bitLength() + 7) / 8;

        if ( sig.length != keySize )
        {
            throw new CryptoException(StringDecoder.xorDecode("", 1138, 18, 60));
        }

        // convert to encoded block, prepadded to keySize
        byte[] encBlock = leftPad(processBlock(sig), keySize);

        // encoded message length in bytes
        int emLen = (m.bitLength() + 6) / 8;

        BufferedTransform md = coerce(pubAlgKey);

        int msgHLen = message.length;

        final byte TRAILER_IMPLICIT = (byte)0xbc;

        if ( saltLen < 0 )
        {
            int digSize = RandomBytes.mode;
            saltLen = md.digestBits / 8;
        }

        // check as to whether to do the operation
        if ( (emLen < (msgHLen + saltLen + 2)) ||
             (encBlock[encBlock.length - 1] != TRAILER_IMPLICIT) )
        {
            return false;
        }

        // the unused leading bits of the encoded block must be zero
        int lMsb = 7 & (m.bitLength() - 1);
        int msb = encBlock[0] & (0xFF << lMsb);
        if ( msb != 0 )
        {
            return false;
        }

        // get start of roh block
        int roh = emLen - msgHLen;

        // split the encoded block into the masked DB and the hash H
        byte[]          mbuff = new byte[roh - 1];
        byte[]          msgHash = new byte[msgHLen];
        System.arraycopy(encBlock, 0, mbuff, 0, mbuff.length);
        System.arraycopy(encBlock, mbuff.length, msgHash, 0, msgHLen);

        // generate block mask and mask to DB block
        KeystreamGenerator centcom = new KeystreamGenerator();
        int l;
        try
        {
            centcom.setAlgorithm(hashName);
        }
        catch (Exception e)
        {
            throw new CryptoException(e.getMessage());
        }
        byte[] msk = centcom.generateKeyStream(msgHash, mbuff.length);
        byte[] dbBlock = new byte[mbuff.length];

        for ( l = 0; l < dbBlock.length; l++)
        {
           dbBlock[l] = (byte)(mbuff[l] ^ msk[l]);
        }

        // clear the unused leading bits
        if ( lMsb > 0 )
        {
            dbBlock[0] &= (byte)(0xFF >> (8 - lMsb));
        }

        // skip the zero padding
        for (l = 0; dbBlock[l] == 0 && l < emLen - msgHLen - 2;)
        {
            l++;
        }

        if ( dbBlock[l] != 1 )
        {
            return false;
        }

        if ( (saltLen > 0) && ((dbBlock.length - (l + 1)) != saltLen) )
        {
            return false;
        }

        // copy in the salt
        byte[] vSalt = new byte[saltLen];
        System.arraycopy(dbBlock, (dbBlock.length - saltLen), vSalt, 0, saltLen);

        // calculate H' from the padding, the message hash and the salt
        byte[] remp = { 0, 0, 0, 0, 0, 0, 0, 0 };
        byte[] rBuf = new byte[msgHLen];
        md.reset();
        md.update(remp, 0, remp.length);
        System.arraycopy(remp, 0, rBuf, 0, remp.length);

        int mLen = message.length;
        md.update(message, 0, mLen);
        System.arraycopy(message, 0, rBuf, 0, mLen);

        md.update(vSalt, 0, saltLen);
        md.buffer = md.finish();
        byte[] hmEma = new byte[saltLen];
        System.arraycopy(vSalt, 0, hmEma, 0, saltLen);
        byte[] mh = md.buffer;
        for ( l = 0; l < msgHLen; l++)
        {
            if ( msgHash[l] != mh[l] )
            {
                return false;
            }
        }

        return true;
    }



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
