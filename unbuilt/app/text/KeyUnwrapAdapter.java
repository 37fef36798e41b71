/*
 * Wraps and unwraps symmetric key bytes with an asymmetric key pair held by a SignatureVerifier,
 * and forwards signing and verification to a verifier. setSettings builds cryptoService, which
 * unwrapKey and reset use, while wrapKey, sealKey and verifyKey read the public context field
 * instead. Both key operations accept only one decoded algorithm name and pick either an OAEP
 * transformation built around the caller's MGF name or a fixed one. The javax.crypto Cipher is
 * cached on the verifier, so a repeat call with the same transformation skips Cipher.getInstance.
 * Library errors come back as CryptoException carrying only the original message.
 */
package app.text;

import java.security.Key;
import java.security.spec.MGF1ParameterSpec;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides methods to operate the operation step unwrap key.
 * 
 */
public class KeyUnwrapAdapter implements ReadStep {
    /**
     * Created by setSettings; unwrapKey and reset dereference it without a null check, so
     * setSettings has to run first.
     */
    public SignatureVerifier cryptoService = null;
    /**
     * Replaced by the object setSettings receives; getSettings returns that same reference.
     */
    public SslContext m_UnwrapKeySetting = new SslContext();

    /**
     * Used provider.
     */
    public String m_Provider = "";

    /**
     * Returns the UnwrapKeySetting of this step.
     * 
     * @return The Settings object, consisting of the parameter values
     */
    @Override
    public SslContext getSettings() {
        return m_UnwrapKeySetting;
    }

    /**
     * Sets the new UnwrapKeySetting of this step.
     * 
     * @param settings
     *            The settings to set.
     */
    @Override
    public void setSettings(final SslContext settings) {
        // A new verifier is built on every call with m_Provider as it stands then, so a provider
        // change takes effect only at the next setSettings, and the previous verifier with its
        // cached cipher is dropped.
        cryptoService = new SignatureVerifier(
                StringDecoder.xorDecode("", 0, 3, 97),
                m_Provider);
        cryptoService.process(settings);
        // Stored only after process returns; if process throws, cryptoService already points at
        // the new verifier while the old settings remain.
        m_UnwrapKeySetting = settings;
    }

    /**
     * Unwraps a given wrapped key.
     * 
     * @param wrappedKey
     *            wrapped key
     * @param isOAEP
     *            if the oaep padding mode or pkcs1Padding mode will be used.
     * @param oaepLabel
     *            optional label for oaep padding
     * @param digestAlgorithm
     *            digest algorithm for oaep padding
     * @param mgf
     *            mgf algorithm for oaep padding
     * @return unwrapped key
     * @exception CryptoException
     *                any crypto error
     */
    @Override
    public byte[] unwrapKey(final byte[] wrappedKey,
            final boolean isOAEP, final byte[] oaepLabel,
            final String digestAlgorithm, final String mgf)
    {
        try {
            // Only one algorithm name is accepted; any other verifier algorithm fails before a
            // cipher is touched.
            if (!cryptoService.algorithm
                    .equals(StringDecoder.xorDecode("", 844, 3, 39)))
            {
                throw new CryptoException(
                        StringDecoder.xorDecode("", 847, 25, 4));
            }
            if (isOAEP) {
                try {
                    // The transformation is a decoded prefix, the caller's mgf text, then a
                    // decoded suffix, so a null mgf becomes the text null inside it rather than an
                    // exception.
                    final String sAlgorithm = StringDecoder.xorDecode("", 872, 17, 95) + mgf
                            + StringDecoder.xorDecode("", 889, 14, 22);

                    // The cached cipher is reused only when its getAlgorithm matches exactly; one
                    // left by the other branch or by another mgf is replaced.
                    if (cryptoService.cipher == null
                            || !sAlgorithm.equals(cryptoService.cipher
                                    .getAlgorithm()))
                    {
                        cryptoService.cipher = Cipher.getInstance(
                                sAlgorithm, cryptoService.provider);
                    }
                    // With no digest, init uses the provider's default OAEP parameters and
                    // oaepLabel is not read.
                    if (digestAlgorithm == null) {
                        cryptoService.cipher.init(
                                Cipher.UNWRAP_MODE, cryptoService.privateKey);
                    } else {
                        // A null oaepLabel makes PSource.PSpecified throw NullPointerException,
                        // which the catch below reports as CryptoException.
                        cryptoService.cipher
                                .init(Cipher.UNWRAP_MODE,
                                        cryptoService.privateKey,
                                        new OAEPParameterSpec(SignatureVerifier
                                                .normalize(digestAlgorithm
                                                        .toString()),
                                                StringDecoder.xorDecode("", 903, 4, 7),
                                                new MGF1ParameterSpec(
                                                        SignatureVerifier
                                                                .normalize(mgf)),
                                                new PSource.PSpecified(
                                                        oaepLabel)));
                    }
                    // Cipher.SECRET_KEY asks for a secret key under a decoded algorithm name; its
                    // raw bytes are returned through getEncoded.
                    final Key key = cryptoService.cipher.unwrap(
                            wrappedKey, StringDecoder.xorDecode("", 907, 3, 95),
                            Cipher.SECRET_KEY);
                    return key.getEncoded();
                } catch (final Exception ex) {
                    // Only the message is kept, so the original exception type and stack trace are
                    // lost.
                    throw new CryptoException(ex.getMessage());
                }
            } else {
                try {
                    // Same caching rule with a fixed transformation; mgf, digestAlgorithm and
                    // oaepLabel play no part in this branch.
                    if (cryptoService.cipher == null || !StringDecoder.xorDecode("", 910, 21, 94)
                            .equals(cryptoService.cipher.getAlgorithm())) {
                        cryptoService.cipher = Cipher.getInstance(
                                StringDecoder.xorDecode("", 910, 21, 94), cryptoService.provider);
                    }
                    cryptoService.cipher.init(Cipher.UNWRAP_MODE,
                            cryptoService.privateKey);
                    final Key key = cryptoService.cipher.unwrap(
                            wrappedKey, StringDecoder.xorDecode("", 931, 3, 36),
                            Cipher.SECRET_KEY);
                    return key.getEncoded();
                } catch (final Exception ex) {
                    throw new CryptoException(ex.getMessage());
                }
            }
        } catch (final Throwable undeclared$) {
            // Every throwable, including the CryptoException raised above, passes through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Resets the key unwrap adapter.
     * 
     */
    @Override
    public void reset() {
        // Acts on the verifier from setSettings, so it throws NullPointerException if setSettings
        // never ran.
        cryptoService.clearKeys();
    }

	/**
	 * Separate from cryptoService: wrapKey, sealKey and verifyKey use only this field, and
	 * setSettings does not touch it.
	 */
	public SignatureVerifier context = null;

    /*
     * Wraps the given key bytes with the context's public key. With chkWrapType set, an
     * OAEP-style transformation built from MGFType is used; otherwise a fixed transformation.
     */
    @Override
	public byte[] wrapKey(byte[] wrapKeyValue, boolean chkWrapType, byte[] oaepMask, String hashType, String MGFType)
            throws CryptoException {
		SignatureVerifier context = this.context;
		// Same check as in unwrapKey, against its own decoded name.
		if(!context.algorithm.equals(StringDecoder.xorDecode("", 754, 3, 76))) {
			throw new CryptoException(StringDecoder.xorDecode("", 757, 25, 111));
		}
		if (chkWrapType) {
			try {
				// Built like the unwrap transformation: decoded prefix, MGFType, decoded suffix.
				String transformation = StringDecoder.xorDecode("", 782, 17, 98) + MGFType + StringDecoder.xorDecode("", 799, 14, 24);

				// Reuse the cached cipher only if it was created for the same transformation
				if (context.cipher == null || !transformation.equals(context.cipher.getAlgorithm())) {
					context.cipher = Cipher.getInstance(transformation, context.provider);
				}

				// Without hashType, init falls back to the provider's OAEP defaults and oaepMask
				// is not read; with it, a null oaepMask makes PSource.PSpecified throw, reported
				// as CryptoException.
				if(hashType == null) {
					context.cipher.init(Cipher.WRAP_MODE, context.publicKey);
				}else {
					context.cipher.init(Cipher.WRAP_MODE, context.publicKey,
							new OAEPParameterSpec(SignatureVerifier.normalize(hashType.toString()), StringDecoder.xorDecode("", 813, 4, 121),
									new MGF1ParameterSpec(SignatureVerifier.normalize(MGFType)), new PSource.PSpecified(oaepMask)));
				}
				// SecretKeySpec rejects a null or empty byte array with IllegalArgumentException,
				// which is also reported as CryptoException.
				return context.cipher.wrap(new SecretKeySpec(wrapKeyValue, StringDecoder.xorDecode("", 817, 3, 66)));
			} catch (Exception ex) {
				throw new CryptoException(ex.getMessage());
			}
		} else {
			try {
				// Fixed transformation needing only the public key; the OAEP arguments are not
				// read.
				if (context.cipher == null || !StringDecoder.xorDecode("", 820, 21, 116).equals(context.cipher.getAlgorithm())) {
					context.cipher = Cipher.getInstance(StringDecoder.xorDecode("", 820, 21, 116), context.provider);
				}
				context.cipher.init(Cipher.WRAP_MODE, context.publicKey);
				return context.cipher.wrap(new SecretKeySpec(wrapKeyValue, StringDecoder.xorDecode("", 841, 3, 74)));
			} catch (Exception ex) {
				throw new CryptoException(ex.getMessage());
			}
		}
	}

    @Override
	public byte[] sealKey(byte[] unwrapKeyValue, String unwrapKeySpecType, boolean unwrapAlgoType, String hashType,
            int PSSSaltSize, boolean chkSign) throws CryptoException {
		// hashType and PSSSaltSize are not forwarded; only the key bytes, spec type and the two
		// flags reach context.sign.
		return context.sign(unwrapKeyValue, unwrapKeySpecType, unwrapAlgoType, chkSign);
	}

    @Override
	public boolean verifyKey(byte[] signatureData, byte[] unwrapKeyValue, String chkUnwrappedKey, boolean unwrapAlgoType,
            String hashType, int PSSSaltSize, boolean chkSign) throws CryptoException {
		// Arguments are reordered for context.verify, key bytes first and signature third;
		// hashType and PSSSaltSize are not forwarded.
		return context.verify(unwrapKeyValue, chkUnwrappedKey, signatureData, unwrapAlgoType, chkSign);
	}
}
