// Stand-in for Tink's XChaCha20-Poly1305 key factory under a renamed name; hands on to the served Tink key.
package aead;

import crypto.CryptoKey;
import java.security.GeneralSecurityException;
import secret.SecretBytes;

public final class XChaCha20Poly1305Factory {
    public static CryptoKey create(Variant variant, SecretBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        return new CryptoKey(com.google.crypto.tink.aead.XChaCha20Poly1305Key.create(
                (com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant) variant.tink, keyBytes.tink, idRequirement));
    }
}
