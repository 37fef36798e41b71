// Stand-in for Tink's AES-GCM-SIV parameters under a renamed name; hands on to the served Tink class.
package aead;

import java.security.GeneralSecurityException;

public final class AesGcmSivParameters {
    public final com.google.crypto.tink.aead.AesGcmSivParameters tink;

    public AesGcmSivParameters(int keySize, Variant variant) throws GeneralSecurityException {
        tink = com.google.crypto.tink.aead.AesGcmSivParameters.builder().setKeySizeBytes(keySize)
                .setVariant((com.google.crypto.tink.aead.AesGcmSivParameters.Variant) variant.tink).build();
    }
}
