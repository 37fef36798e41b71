package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine {
    public BigInteger modulus = null;
    public BigInteger bigValueC = null;
    public BigInteger bigValueD = null;
    public BigInteger bigValueE = null;
    public BigInteger bigValueF = null;
    public BigInteger bigValueG = null;
    public BigInteger bigValueH = null;

    /**
     * Decrypt a block using RSA/CRT optimization
     */
    public final byte[] decryptBlock(byte[] encrypted) throws CryptoException {
        // Check if we have private key for decryption
        boolean hasCRT = (this.bigValueC != null && this.modulus != null) ||
                (this.bigValueD != null && this.bigValueE != null && this.bigValueF != null);

        if (!hasCRT) {
            throw new CryptoException(StringDecoder.xorDecode("",
                    293, 50, 120));
        }

        BigInteger message = new BigInteger(1, encrypted);
        BigInteger result;
        if (this.bigValueG != null && this.bigValueH != null && this.bigValueD != null &&
                this.bigValueE != null && this.bigValueF != null) {
            BigInteger m1 = message.modPow(this.bigValueG, this.bigValueD);
            BigInteger m2 = message.modPow(this.bigValueH, this.bigValueE);
            BigInteger h = m1.subtract(m2).multiply(this.bigValueF).mod(this.bigValueD);
            result = m2.add(this.bigValueE.multiply(h));
        } else {
            if (this.bigValueC == null || this.modulus == null) {
                throw new CryptoException(StringDecoder.xorDecode("",
                        343, 50, 113));
            }

            result = message.modPow(this.bigValueC, this.modulus);
        }

        byte[] bytes = result.toByteArray();
        // Drop the leading sign byte added by toByteArray
        if (bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            bytes = trimmed;
        }

        return bytes;
    }
}
