// Stand-in for Tink's Key type under a renamed name: holds the served Tink key that was parsed.
package crypto;

import com.google.crypto.tink.Key;

public final class CryptoKey {
    public final Key tink;

    public CryptoKey(Key tink) {
        this.tink = tink;
    }
}
