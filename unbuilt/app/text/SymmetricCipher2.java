/*
 * Adapts a SignatureVerifier engine to the HandshakeMessage interface. init builds the engine from
 * non-empty parameters and keeps them, and most other methods forward to that engine, so init must
 * run first or engine is still null. processWithMode computes a secret, then hashes input, secret
 * and key with a digest for modes 0 to 6 or with an HMAC keyed by sessionKey for modes 7 to 11.
 * deriveKeyBytes computes a secret with extra info and cuts it to the bit length tied to the
 * description. Key wrapping and flagged verification always throw.
 */
package app.text;

public class SymmetricCipher2 implements HandshakeMessage
{
    /**
     * Null until init runs; every method except getParams dereferences it.
     */
    public SignatureVerifier engine = null;
    public TlsRecord params = new TlsRecord();
    /**
     * Passed as the algorithm to the engine that init creates, so it must be set before init to
     * take effect.
     */
    public String algorithm = "";

    // ── HandshakeMessage interface implementation ─────────────────────────────

    @Override
    public TlsRecord getParams()
    {
        return params;
    }

    @Override
    public void init(TlsRecord tlsParams) throws CryptoException
    {

        // Empty parameters are refused before a new engine is built, so engine and params keep
        // their earlier values.
        if (tlsParams.isEmpty())
            throw new CryptoException(StringDecoder.xorDecode("", 0, 61, 108));

        engine = new SignatureVerifier("", algorithm);
        engine.process(tlsParams);
        this.params = tlsParams;
    }

    @Override
    public void reset()
    {
        engine.clearKeys();
    }

    @Override
    public void setMode(int mode)
    {
        // Writes the engine's state field directly, with no range check here.
        engine.state = mode;
    }

    @Override
    public byte[] doFinal(byte[] input) throws CryptoException
    {
        return engine.processBlock(input, "", false, true);
    }

    @Override
    public boolean verify(byte[] input, byte[] checkHash)
            throws CryptoException
    {
        return engine.checkHash(input, "", checkHash, false, true);
    }

    @Override
    public byte[] wrapKey(byte[] key, boolean wrap, byte[] masterKey)
            throws CryptoException
    {
        throw new CryptoException(StringDecoder.xorDecode("", 131, 54, 102));
    }

    @Override
    public boolean verifyWithFlag(byte[] data, byte[] hashes, boolean flag,
            byte[] masterKey) throws CryptoException
    {
        throw new CryptoException(StringDecoder.xorDecode("", 185, 54, 7));
    }

    @Override
    public byte[] processWithMode(TlsRecord tlsParams, int mode, byte[] input,
            byte[] key, byte[] sessionKey) throws CryptoException
    {
        // Mode 12 is refused before any secret is computed.
        if (mode == 12)
            throw new CryptoException(StringDecoder.xorDecode("", 972, 30, 103));

        // Mode 99 returns the raw shared secret
        byte[] msg = engine.computeSecret(tlsParams, "", false, false, null);

        if (mode == 99)
            return msg;
        else
        {
            if (mode >= 0 && mode <= 6)
            {
                // The mode code is turned into an algorithm name and resolved with the engine's
                // provider. The update order is input, then secret, then key, and changing that
                // order changes the digest.
                String algo = SignatureVerifier.textForCode(mode);
                VisualEffect result = new VisualEffect(AlgorithmRegistry.resolve(algo), engine.provider);
                result.reset();

                result.update(input, 0, input.length);
                result.update(msg, 0, msg.length);
                result.update(key, 0, key.length);
                byte[] output = result.finish();
                result.digest = output;

                byte[] x = new byte[key.length];
                System.arraycopy(key, 0, x, 0, key.length);

                return result.digest;
            }
            else if (mode >= 7 && mode <= 11)
            {
                String algo = SignatureVerifier.textForCode(mode);
                HmacEngine result = new HmacEngine(algo, engine.provider);
                // The session key is set as the HMAC buffer before reset and the updates, which
                // follow the same order as the digest branch.
                result.setBuffer(sessionKey);

                result.reset();
                result.update(input, 0, input.length);
                result.update(msg, 0, msg.length);
                result.update(key, 0, key.length);
                byte[] output = result.finish();

                result.digest = output;
                byte[] x = new byte[key.length];
                System.arraycopy(key, 0, x, 0, key.length);
                return result.digest;
            }
            else
                throw new CryptoException(
                        StringDecoder.xorDecode("", 1002, 36, 49));
        }
    }

    @Override
    public byte[] deriveKeyBytes(TlsRecord params, String description,
            byte[] msgLabel, byte[] refCardId, byte[] secret, byte[] fido2App,
            byte[] fido2Version) throws CryptoException
    {
        // The five byte arrays are packed into one block that computeSecret receives as extra
        // info, whereas processWithMode passes null there.
        byte[] extraInfo = TlsRecord.buildParams(msgLabel, refCardId, secret, fido2App, fido2Version);
        byte[] raw = engine.computeSecret(params, description, false, true, extraInfo);
        // For example, a description tied to 256 bits gives 32 bytes: a 48-byte secret is cut to
        // its first 32 bytes, and a 16-byte one throws.
        int lengthBytes = RandomBytes.bitsFor(description) / 8;
        if (lengthBytes > raw.length)
            throw new CryptoException(StringDecoder.xorDecode("", 934, 38,
                    79));
        if (lengthBytes == raw.length)
            return raw;
        else
        {
            // Truncate the derived secret to the requested key length
            byte[] keyBytes = new byte[lengthBytes];
            System.arraycopy(raw, 0, keyBytes, 0, lengthBytes);
            return keyBytes;
        }
    }
}
