/*
 * Declares operations to read back stored bytes, clear them, and feed in text or a byte range.
 */
package app.text;

public interface HashBuffer {
   byte[] getData();

   void clear();

   void updateText(String text) throws CryptoException;

   void update(byte[] data, int offset, int length, boolean flag);
}
