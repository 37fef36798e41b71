package app.text;

/**
 * A CipherTransform that carries a binary payload.
 */
public interface BinaryPayload extends CipherTransform
{
    /**
     * Sets the binary payload.
     * @param data The byte array containing the binary data
     */
    void setPayload(byte[] data);
    
    /**
     * Retrieves the current binary payload.
     * @return The byte array containing the binary data
     */
    byte[] getPayload();
}
