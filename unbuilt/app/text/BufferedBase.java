/*
 * Abstract transform base that holds a private copy of a byte buffer.
 */
package app.text;

public abstract class BufferedBase extends BufferedTransform {

  public byte[] buffer5 = new byte[0];

  public void setBuffer(byte[] buf) throws CryptoException {
    // Cloning keeps later changes to the caller's array out of buffer5.
    buffer5 = (byte[]) buf.clone();
  }
}
