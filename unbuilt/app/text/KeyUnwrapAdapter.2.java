package app.text;

import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public class KeyUnwrapAdapter implements ReadStep {

	public SignatureVerifier context = null;

    /*
     * Wraps the given key bytes with the context's public key. With chkWrapType set, an
     * OAEP-style transformation built from MGFType is used; otherwise a fixed transformation.
     */
    @Override
	public byte[] wrapKey(byte[] wrapKeyValue, boolean chkWrapType, byte[] oaepMask, String hashType, String MGFType)
            throws CryptoException {
		SignatureVerifier context = this.context;
		if(!context.algorithm.equals(StringDecoder.xorDecode("", 754, 3, 76))) {
			throw new CryptoException(StringDecoder.xorDecode("", 757, 25, 111));
		}
		if (chkWrapType) {
			try {
				String transformation = StringDecoder.xorDecode("", 782, 17, 98) + MGFType + StringDecoder.xorDecode("", 799, 14, 24);

				// Reuse the cached cipher only if it was created for the same transformation
				if (context.cipher == null || !transformation.equals(context.cipher.getAlgorithm())) {
					context.cipher = Cipher.getInstance(transformation, context.provider);
				}

				if(hashType == null) {
					context.cipher.init(Cipher.WRAP_MODE, context.publicKey);
				}else {
					context.cipher.init(Cipher.WRAP_MODE, context.publicKey,
							new OAEPParameterSpec(SignatureVerifier.normalize(hashType.toString()), StringDecoder.xorDecode("", 813, 4, 121),
									new MGF1ParameterSpec(SignatureVerifier.normalize(MGFType)), new PSource.PSpecified(oaepMask)));
				}
				return context.cipher.wrap(new SecretKeySpec(wrapKeyValue, StringDecoder.xorDecode("", 817, 3, 66)));
			} catch (Exception ex) {
				throw new CryptoException(ex.getMessage());
			}
		} else {
			try {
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
		return context.sign(unwrapKeyValue, unwrapKeySpecType, unwrapAlgoType, chkSign);
	}

    @Override
	public boolean verifyKey(byte[] signatureData, byte[] unwrapKeyValue, String chkUnwrappedKey, boolean unwrapAlgoType,
            String hashType, int PSSSaltSize, boolean chkSign) throws CryptoException {
		return context.verify(unwrapKeyValue, chkUnwrappedKey, signatureData, unwrapAlgoType, chkSign);
	}
}
