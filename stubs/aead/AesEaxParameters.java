// Stand-in for Tink's AES-EAX parameters under a renamed name; hands on to the served Tink class.
package aead;

import java.security.GeneralSecurityException;

public final class AesEaxParameters {
    public final com.google.crypto.tink.aead.AesEaxParameters tink;

    public AesEaxParameters(int keySize, int ivSize, int tagSize, Variant variant) throws GeneralSecurityException {
        tink = com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
                .setTagSizeBytes(tagSize).setVariant((com.google.crypto.tink.aead.AesEaxParameters.Variant) variant.tink).build();
    }
}
