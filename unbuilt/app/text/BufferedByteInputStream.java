/*
 * An input stream over a growable byte buffer; index marks the last byte read, and -1 means
 * nothing has been read yet.
 */
package app.text;

import java.io.InputStream;

public class BufferedByteInputStream
  extends InputStream
{
  public FastByteArray buffer = new FastByteArray();
  public int index = -1;
  
  @Override
  public int available()
  {
    int i = index;
    if (i < 0) {
      return buffer.size;
    }
    // For example, size 5 with index 1 leaves 3 bytes.
    return buffer.size - i - 1;
  }
  
  @Override
  public void close()
  {
    buffer.clear();
    index = -1;
  }
  
  @Override
  public int read()
  {
    int i = index + 1;
    index = i;
    if ((i >= 0) && (i < buffer.size)) {
      return buffer.bytes[i] & 0xFF;
    }
    // Reading past the end resets index and clears the buffer, so later reads return -1 until
    // bytes are added again.
    index = -1;
    buffer.clear();
    return -1;
  }
}
