// Stand-in for Tink's key parser interface under a renamed name.
package serialization;

import crypto.CryptoKey;
import java.security.GeneralSecurityException;

public interface KeyParser {
    CryptoKey parseKey(SerializedKey keyData) throws GeneralSecurityException;
}
