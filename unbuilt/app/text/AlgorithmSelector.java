/*
 * Chooses a cipher implementation by comparing the lower-cased algorithm name against two fixed
 * groups of decoded names, stores it in the inherited cipher field, then passes the key material
 * and options to it.
 */
package app.text;

import util.ErrorFormatter;

public class AlgorithmSelector extends CipherInitializer {
    public AlgorithmSelector() {
    }

    @Override
    public void writeFile(String algorithm, byte[] key, byte[] iv, boolean encrypt, int mode, int padding, String provider) throws CryptoException {
        // Lower-casing first makes the match case-insensitive.
        String lower = algorithm.toLowerCase();
        if (lower.equals(StringDecoder.xorDecode("", 0, 3, 44)) || lower.equals(StringDecoder.xorDecode("", 3, 4, 5)) || lower.equals(StringDecoder.xorDecode("", 7, 9, 74))) {
            this.cipher = new SymmetricCipher3(lower, StringDecoder.xorDecode("", 16, 6, 114));
        } else if (lower.equals(StringDecoder.xorDecode("", 22, 7, 56)) || lower.equals(StringDecoder.xorDecode("", 29, 6, 91)) || lower.equals(StringDecoder.xorDecode("", 35, 7, 124))) {
            this.cipher = new BlockCipherMode2(lower, StringDecoder.xorDecode("", 42, 6, 111));
        } else {
            // Any name outside both groups throws a CryptoException that includes the name exactly
            // as the caller passed it.
            throw new CryptoException(ErrorFormatter.format("", 87, 16, 20, new StringBuilder().append(StringDecoder.xorDecode("", 48, 39, 95)).append(algorithm)));
        }
        // Reached only after one of the two branches has set the cipher.
        this.applyOptions(key, iv, encrypt, mode, padding, provider);
    }
}
