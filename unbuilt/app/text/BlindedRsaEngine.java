/*
 * Produces DSA-style signatures over a prime modulus, subgroup order and generator, using
 * BigInteger arithmetic. setState validates and converts the unsigned byte arrays in a DsaKeyData
 * into the SignatureVerifier2 held in state, and keeps the original object for getState. process
 * signs the message with a fresh random nonce and returns r and s in one of two layouts. verify
 * hands the check to state, so setState must succeed before process or verify have key material.
 */
package app.text;

import java.math.BigInteger;

public class BlindedRsaEngine implements CipherEngine3
{
    /**
     * Holds the parsed BigInteger values that process and verify work on; setState replaces it and
     * reset clears it.
     */
    public SignatureVerifier2 state;
    /**
     * Holds the last DsaKeyData that setState accepted, returned unchanged by getState.
     */
    public DsaKeyData keyParams;

    public BlindedRsaEngine()
    {
        state = new SignatureVerifier2();
        keyParams = new DsaKeyData();
    }

    @Override
    public DsaKeyData getState()
    {
        return keyParams;
    }

    @Override
    public void setState(DsaKeyData newState) throws CryptoException
    {
        // The old values are dropped before validation, so after a failed call state is empty
        // while keyParams still holds the previously accepted parameters.
        state = new SignatureVerifier2();

        if (newState.modulus != null)
        {
            BigInteger p = new BigInteger(1, newState.modulus);
            // intValue looks only at the low 32 bits, so a modulus or order whose low 32 bits are
            // zero is rejected here.
            if (p.intValue() != 0 && newState.subgroupOrder != null)
            {
                BigInteger q = new BigInteger(1, newState.subgroupOrder);
                // At least one of publicKey or auxValue must be present; either may still be null
                // in state afterwards.
                if (q.intValue() != 0 && newState.generator != null &&
                    (newState.publicKey != null || newState.auxValue != null))
                {
                    state.bitLength = p.bitLength();
                    state.modulus = p;
                    state.subgroupOrder = q;
                    state.generator = new BigInteger(1, newState.generator);

                    if (newState.publicKey != null)
                    {
                        state.publicKey = new BigInteger(1, newState.publicKey);
                    }

                    if (newState.auxValue != null)
                    {
                        state.auxValue = new BigInteger(1, newState.auxValue);
                    }

                    keyParams = newState;
                    return;
                }
            }
        }

        throw new CryptoException(ChallengeUtils.xorDecode("", 88, 37, 121));
    }

    @Override
    public void reset()
    {
        /* reset state */
        SignatureVerifier2 current = state;
        new ResetContext();
        // The existing object is cleared in place, so bitLength and version keep their values.
        current.modulus = null;
        current.subgroupOrder = null;
        current.generator = null;
        current.publicKey = null;
        current.auxValue = null;
    }

    @Override
    public byte[] process(byte[] message, String hashName, int signatureFormat) throws CryptoException
    {
        /* select format */
        state.version = signatureFormat;

        /* abort if no message supplied */
        if (message == null)
        {
            throw new InvalidArgumentException(ChallengeUtils.xorDecode("", 125, 7, 59));
        }

        /* abort if unsupported hash */
        if (hashName == null ||
            (!hashName.equals(ChallengeUtils.xorDecode("", 132, 4, 90)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 136, 13, 8)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 149, 6, 81)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 155, 22, 36)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 177, 6, 95)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 183, 22, 98)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 205, 6, 24)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 211, 22, 18)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 233, 6, 10)) && 
             !hashName.equals(ChallengeUtils.xorDecode("", 239, 22, 110)) &&
             !hashName.equals(ChallengeUtils.xorDecode("", 261, 9, 46))))
        {
            throw new CryptoException(ChallengeUtils.xorDecode("", 270, 74, 82));
        }

        /* abort if missing generator or private key */
        if (state.generator == null)
        {
            throw new CryptoException(ChallengeUtils.xorDecode("", 7, 23, 6));
        }

        if (state.auxValue == null)
        {
            throw new CryptoException(ChallengeUtils.xorDecode("", 30, 34, 49));
        }

        /* obtain subgroup byte length */
        int outputLength = state.subgroupOrder.bitLength() / 8;

        /* generate nonce */
        while (true)
        {
            byte[] randomNonce = RandomBytes.generate(outputLength);
            BigInteger k = new BigInteger(1, randomNonce);

            /* verify nonce within range */
            if (k.equals(BigInteger.ZERO) || k.compareTo(state.subgroupOrder) >= 0)
                continue;

            /* compute signature */
            BigInteger e = new BigInteger(1, message);
            // r = (g^k mod p) mod q.
            BigInteger r = state.generator.modPow(k, state.modulus).mod(state.subgroupOrder);
            // s = k^-1 * (e + auxValue * r) mod q, with the whole message read as the unsigned
            // integer e.
            BigInteger s = k.modInverse(state.subgroupOrder)
                                .multiply(e.add(state.auxValue.multiply(r))).mod(state.subgroupOrder);

            byte[] rBytes = RandomBytes.stripSignByte(r.toByteArray());
            byte[] sBytes = RandomBytes.stripSignByte(s.toByteArray());

            // Any r or s whose byte length differs from outputLength triggers a new nonce, so
            // every returned half has exactly outputLength bytes.
            if (rBytes.length != outputLength || sBytes.length != outputLength)
            {
                continue;
            }

            /* return signature */
            if (state.version == 0)
            {
                /* raw r || s */
                byte[] signature = new byte[rBytes.length + sBytes.length];

                // Format 0 places r first and s directly after it, giving 2 * outputLength bytes.
                System.arraycopy(rBytes, 0, signature, 0, rBytes.length);
                System.arraycopy(sBytes, 0, signature, rBytes.length, sBytes.length);

                return signature;
            }
            else if (state.version == 1)
            {
                // Format 1 builds its result with RandomBytes.concat instead.
                return RandomBytes.concat(rBytes, sBytes);
            }
            else
            {
                /* unsupported format */
                throw new CryptoException(ChallengeUtils.xorDecode("", 64, 24, 124));
            }
        }
    }

    @Override
    public boolean verify(byte[] signature, byte[] digest, String hashName)
        throws CryptoException
    {
        // The argument order differs from this method's own: digest, then hashName, then
        // signature.
        return state.verify(digest, hashName, signature);
    }
}
