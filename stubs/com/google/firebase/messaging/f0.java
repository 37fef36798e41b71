// Stand-in for Tink's AES-CTR-HMAC AEAD parameters builder under a renamed name (it sits in a
// renamed package of the app): sizes, hash and variant as fields, built into the served Tink class.
package com.google.firebase.messaging;

import aead.AesCtrHmacAeadParameters;
import aead.Variant;
import java.security.GeneralSecurityException;

public final class f0 {
    public Integer a;
    public Integer b;
    public Integer c;
    public com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType d;
    public Variant e;

    public AesCtrHmacAeadParameters b() throws GeneralSecurityException {
        // The caller sets no IV size; 16 bytes is a full AES counter block.
        return new AesCtrHmacAeadParameters(com.google.crypto.tink.aead.AesCtrHmacAeadParameters.builder()
                .setAesKeySizeBytes(a).setHmacKeySizeBytes(b).setTagSizeBytes(c).setIvSizeBytes(16).setHashType(d)
                .setVariant((com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant) e.tink).build());
    }
}
