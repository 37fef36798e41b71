// Stand-in for Tink's AES-GCM parameters under a renamed name; hands on to the served Tink class.
package aead;

import java.security.GeneralSecurityException;

public final class AesGcmParameters {
    public final com.google.crypto.tink.aead.AesGcmParameters tink;

    public AesGcmParameters(int keySize, int ivSize, int tagSize, Variant variant) throws GeneralSecurityException {
        tink = com.google.crypto.tink.aead.AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
                .setTagSizeBytes(tagSize).setVariant((com.google.crypto.tink.aead.AesGcmParameters.Variant) variant.tink).build();
    }
}
