/*
 * Computes a keyed message authentication code with the javax.crypto Mac, driven through the
 * buffered base's update, setBuffer, reset and finish calls. The constructor stores the algorithm
 * and an optional provider, derives the key size from the algorithm name's suffix, and calls reset
 * to obtain a Mac. setBuffer must supply the key before the first update, because update binds
 * that key to the Mac only on first use. finish returns the code and clears the initialized flag,
 * so the next update binds the current key again.
 */
package app.text;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacEngine extends BufferedBase {
    public String algorithm;
    public boolean initialized;
    public String provider = "";
    public Mac mac = null;
    public Key secretKey = null;

    public HmacEngine(String algorithm, String provider) {
        this.algorithm = algorithm;
        this.initialized = false;
        // A blank provider keeps the empty default, which makes reset use the lookup without a
        // named provider.
        if (!Strings.isEmpty(provider)) {
            this.provider = provider;
        }
        this.keySize = keySizeOf(algorithm);
        reset();
    }

    /**
     * Returns the key size in bits for the first suffix that matches, checked in order; an empty
     * name or an unmatched suffix gives -1.
     */
    public static int keySizeOf(String algorithm) {
        if (Strings.isEmpty(algorithm)) {
            return -1;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 38, 4, 38))) {
            return 160;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 42, 6, 109))) {
            return 256;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 48, 6, 111))) {
            return 224;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 54, 6, 90))) {
            return 384;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 60, 6, 11))) {
            return 512;
        }
        if (algorithm.endsWith(StringDecoder.xorDecode("", 66, 3, 5))) {
            return 128;
        }
        return -1;
    }

    @Override
    public void update(byte[] in, int offset, int inBytes) {
        try {
            // The key is bound on the first update after construction, reset or finish, and an
            // init failure becomes a CryptoException.
            if (!this.initialized) {
                this.initialized = true;
                try {
                    this.mac.init(this.secretKey);
                } catch (Exception e) {
                    throw new CryptoException(e.getMessage());
                }
            }
            this.mac.update(in, offset, inBytes);
        } catch (Throwable thrown) {
            // Checked exceptions leave this method undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setBuffer(byte[] buffer) throws CryptoException {
        // The key is locked while the Mac is in use and can change again only after reset or
        // finish.
        if (this.initialized) {
            throw new CryptoException(StringDecoder.xorDecode("", 0, 38, 25));
        }
        this.secretKey = new SecretKeySpec(buffer, this.algorithm);
    }

    @Override
    public void reset() {
        try {
            try {
                if (this.provider.length() == 0) {
                    this.mac = Mac.getInstance(this.algorithm);
                } else {
                    this.mac = Mac.getInstance(this.algorithm, this.provider);
                }
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
            // A fresh Mac has no key yet, so the next update must bind one.
            this.initialized = false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] finish() {
        // Clearing the flag lets setBuffer replace the key before the next update.
        this.initialized = false;
        return this.mac.doFinal();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
