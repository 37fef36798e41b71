/*
 * Keeps the AAD, IV, position and ranges for a cipher spec, and turns data and key into transforms
 * through two abstract run methods that subclasses implement. createCipher first fills data via
 * initData when it is null, then runs without AAD. createStreamCipher and createEncryptor pass the
 * stored AAD, but createDecryptor does not. setPosition checks a position against the ranges
 * before storing it.
 */
package app.text;

import lombok.SneakyThrows;

public abstract class AbstractCipher extends CipherSpecBase {
    public byte[] aad = new byte[0];
    public byte[] iv = new byte[0];
    public int position;
    public ORBHandler[] ranges = null;

    @Override
    public CipherTransform createCipher() {
        if (this.data == null) {
            initData();
        }
        return runCipher(this.data, this.key, this.iv);
    }

    @Override
    public void setKey(byte[] key) {
        // Cloned so later changes to the caller's array do not alter the stored key.
        this.key = (byte[]) key.clone();
    }

    @Override
    public CipherTransform createStreamCipher() {
        return runCipherWithAad(this.data, this.key, this.iv, this.aad);
    }

    @Override
    public CipherTransform createEncryptor(byte[] input, byte[] key) {
        return runCipherWithAad(input, key, this.iv, this.aad);
    }

    public abstract BinaryPayload runCipherWithAad(byte[] data, byte[] key, byte[] iv, byte[] aad);

    public abstract BinaryPayload runCipher(byte[] data, byte[] key, byte[] iv);

    // A non-zero position must be reachable in one of the ranges.
    @SneakyThrows
    public void setPosition(int pos) {
        // Zero skips the check, so it is accepted even while ranges is null.
        if (pos != 0) {
            boolean ok = false;
            int i = 0;
            while (true) {
                if (i >= this.ranges.length) {
                    break;
                }
                ORBHandler r = this.ranges[i];
                int c = r.value_index;
                // Steps from value_index by stride while the value stays at or below num_values;
                // value_index 2, stride 3 and num_values 10 accept 2, 5 and 8.
                while (true) {
                    if (c > r.num_values) {
                        break;
                    } else if (c == pos) {
                        ok = true;
                        break;
                    } else {
                        c += r.stride;
                    }
                }
                if (ok) {
                    break;
                }
                i++;
            }
            if (!ok) {
                throw new CryptoException(StringDecoder.xorDecode("", 31, 24, 56));
            }
        }
        this.position = pos;
    }

    @Override
    public CipherTransform createDecryptor(byte[] ciphertext, byte[] key) {
        return runCipher(ciphertext, key, this.iv);
    }

    static {
        StringDecoder.xorDecode("",
                0, 7, 116);
        StringDecoder.xorDecode("",
                7, 17, 36);
        StringDecoder.xorDecode("",
                24, 7, 63);
    }
}
