// Stand-in for Tink's AES-CTR-HMAC AEAD parameters under a renamed name; built by
// com.google.firebase.messaging.f0, it holds the served Tink parameters.
package aead;

public final class AesCtrHmacAeadParameters {
    public final com.google.crypto.tink.aead.AesCtrHmacAeadParameters tink;

    public AesCtrHmacAeadParameters(com.google.crypto.tink.aead.AesCtrHmacAeadParameters tink) {
        this.tink = tink;
    }
}
