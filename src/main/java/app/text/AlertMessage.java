/*
 * Contract for a message sink that buffers, flushes and saves bytes.
 */
package app.text;

public interface AlertMessage {
   byte[] getData();

   void flush();

   void save(String name, byte[] data) throws CryptoException;

   void write(byte[] data, int offset, int length, boolean flag);
}
