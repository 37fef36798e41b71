package app.text;

public interface BlockCodec {
    byte[] unwrap(byte[] data, int offset, int length, boolean decrypt);

    byte[] wrap(byte[] data, int offset, int length, boolean encrypt);

    void writeFile(String fileName, byte[] data, byte[] key, boolean append, int flags, int algo, String charset) throws CryptoException;

    void writeBlock(byte[] data, int offset, byte[] path, boolean compress);

    byte[] encrypt(byte[] data, int offset, int length, boolean block);

    byte[] decrypt(byte[] data, int offset, int length, boolean block);
}
