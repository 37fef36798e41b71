// Stand-in for Tink's AES-CTR-HMAC AEAD key builder under a renamed name (it sits in a renamed
// package of the app): parameters, both keys and the ID requirement, built into the served Tink key.
package com.google.firebase.messaging;

import aead.AesCtrHmacAeadParameters;
import crypto.CryptoKey;
import java.security.GeneralSecurityException;
import secret.SecretBytes;

public final class e0_2 {
    public AesCtrHmacAeadParameters a;
    public SecretBytes b;
    public SecretBytes c;
    public Integer d;

    public CryptoKey f() throws GeneralSecurityException {
        return new CryptoKey(com.google.crypto.tink.aead.AesCtrHmacAeadKey.builder().setParameters(a.tink)
                .setAesKeyBytes(b.tink).setHmacKeyBytes(c.tink).setIdRequirement(d).build());
    }
}
