/*
 * Declares a key engine with reset, parameter access, init, two verify overloads, two generate
 * variants, encrypt and wrap. All but reset, getParams and setKeySize may throw CryptoException.
 */
package app.text;

public interface CipherEngine5 {
    void reset();

    CipherParams getParams();

    void setKeySize(int size);

    void init(CipherParams params) throws CryptoException;

    boolean verify(byte[] allowedKeysDer, byte[] key) throws CryptoException;

    /**
     * Takes a session secret, a flag and extra bytes in place of the single key used by the other
     * overload.
     */
    boolean verify(byte[] allowedKeysDer, byte[] sessionSecret, boolean additional, byte[] extra) throws CryptoException;

    byte[] generate(CipherParams params, int keySize, byte[] randomBase, byte[] seq, byte[] expectedParams) throws CryptoException;

    byte[] generateWithName(CipherParams params, String name, byte[] randomBase, byte[] seq, byte[] seq2, byte[] expectedRaw, byte[] randomBase2) throws CryptoException;

    byte[] encrypt(byte[] key) throws CryptoException;

    byte[] wrap(byte[] key, boolean additional, byte[] extra) throws CryptoException;
}
