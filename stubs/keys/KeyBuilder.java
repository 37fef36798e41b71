// Stand-in for Tink's AES key builders under a renamed name: parameters, key bytes and ID
// requirement are set as fields, then built into the served Tink key.
package keys;

import crypto.CryptoKey;
import java.security.GeneralSecurityException;
import secret.SecretBytes;

public final class KeyBuilder {
    public Object parameters;
    public SecretBytes keyBytes;
    public Integer idRequirement;

    /** kind and the flag are the renamed class's own; the build method chosen decides the key. */
    public KeyBuilder(int kind, boolean flag) {
    }

    public CryptoKey buildAesEaxKey() throws GeneralSecurityException {
        return new CryptoKey(com.google.crypto.tink.aead.AesEaxKey.builder().setParameters(((aead.AesEaxParameters) parameters).tink)
                .setKeyBytes(keyBytes.tink).setIdRequirement(idRequirement).build());
    }

    public CryptoKey buildAesGcmKey() throws GeneralSecurityException {
        return new CryptoKey(com.google.crypto.tink.aead.AesGcmKey.builder().setParameters(((aead.AesGcmParameters) parameters).tink)
                .setKeyBytes(keyBytes.tink).setIdRequirement(idRequirement).build());
    }

    public CryptoKey buildAesGcmSivKey() throws GeneralSecurityException {
        return new CryptoKey(com.google.crypto.tink.aead.AesGcmSivKey.builder().setParameters(((aead.AesGcmSivParameters) parameters).tink)
                .setKeyBytes(keyBytes.tink).setIdRequirement(idRequirement).build());
    }
}
