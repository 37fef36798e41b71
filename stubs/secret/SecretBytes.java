// Stand-in for Tink's SecretBytes under a renamed name; hands on to the served Tink class.
package secret;

import com.google.crypto.tink.InsecureSecretKeyAccess;

public final class SecretBytes {
    public final com.google.crypto.tink.util.SecretBytes tink;

    /** kind is the renamed class's index; only its key bytes matter here. */
    public SecretBytes(int kind, byte[] bytes) {
        tink = com.google.crypto.tink.util.SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
    }
}
