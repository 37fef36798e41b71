// Stand-in for Tink's key-prefix variants under a renamed name (outside code, not served under it):
// one constant per key type and prefix, each naming the served Tink variant it stands for.
package aead;

public enum Variant {
    AES_CTR_HMAC_TINK(com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.TINK),
    AES_CTR_HMAC_CRUNCHY(com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.CRUNCHY),
    AES_CTR_HMAC_NO_PREFIX(com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.NO_PREFIX),
    AES_EAX_TINK(com.google.crypto.tink.aead.AesEaxParameters.Variant.TINK),
    AES_EAX_CRUNCHY(com.google.crypto.tink.aead.AesEaxParameters.Variant.CRUNCHY),
    AES_EAX_NO_PREFIX(com.google.crypto.tink.aead.AesEaxParameters.Variant.NO_PREFIX),
    AES_GCM_TINK(com.google.crypto.tink.aead.AesGcmParameters.Variant.TINK),
    AES_GCM_CRUNCHY(com.google.crypto.tink.aead.AesGcmParameters.Variant.CRUNCHY),
    AES_GCM_NO_PREFIX(com.google.crypto.tink.aead.AesGcmParameters.Variant.NO_PREFIX),
    AES_GCM_SIV_TINK(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.TINK),
    AES_GCM_SIV_CRUNCHY(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.CRUNCHY),
    AES_GCM_SIV_NO_PREFIX(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.NO_PREFIX),
    CHACHA20_POLY1305_TINK(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.TINK),
    CHACHA20_POLY1305_CRUNCHY(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.CRUNCHY),
    CHACHA20_POLY1305_NO_PREFIX(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.NO_PREFIX),
    XCHACHA20_POLY1305_TINK(com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant.TINK),
    XCHACHA20_POLY1305_CRUNCHY(com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant.CRUNCHY),
    XCHACHA20_POLY1305_NO_PREFIX(com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant.NO_PREFIX);

    /** The served Tink variant of the matching parameters class. */
    public final Object tink;

    Variant(Object tink) {
        this.tink = tink;
    }
}
