/*
 * Passes the caller's key and an algorithm value from ByteArrayUtils to AbstractHmac.
 */
package app.text;

public class EncodedBlock2 extends AbstractHmac {

    public EncodedBlock2(byte[] key) throws CryptoException {
        super(ByteArrayUtils.decodeAlgorithm(0, 6, 116), key);
    }
}
