package app.text;

/**
 * Generic cipher engine interface.
 */
public interface CipherEngine3
{
    /**
     * Processes the input data.
     * @param input Input data to process
     * @param algorithm Algorithm name
     * @param mode Operation mode
     * @return Processed output data
     * @throws CryptoException If processing fails
     */
    byte[] process(byte[] input, String algorithm, int mode) throws CryptoException;
    
    /**
     * @param keyData First input
     * @param testData Second input
     * @param algorithm Algorithm name
     * @return true if verification succeeds
     * @throws CryptoException If verification fails
     */
    boolean verify(byte[] keyData, byte[] testData, String algorithm) throws CryptoException;

    void reset();
    
    /**
     * @return Current state as DsaKeyData
     */
    DsaKeyData getState();
    
    /**
     * @param state State data to set
     * @throws CryptoException If state setting fails
     */
    void setState(DsaKeyData state) throws CryptoException;
}
