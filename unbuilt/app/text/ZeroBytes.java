/*
 * Message element made of a run of zero bytes. encode writes size zeros, and decode counts the
 * consecutive zero bytes from the read position and moves past them. toString appends size to a
 * decoded prefix, and isPresent always reports false.
 */
package app.text;

import ha.PathJoiner;

public class ZeroBytes extends TlsMessage
{
  public int size;

  @Override
  public String toString()
  {
    StringBuilder result = new StringBuilder();
    result.append(StringDecoder.decode("", 0, 10, 29));
    return PathJoiner.concat(result, size, "");
  }

  public ZeroBytes()
  {
    // The default run is a single zero byte.
    size = 1;
    type = 0;
  }

  @Override
  public boolean isPresent()
  {
    return false;
  }

  @Override
  public void encode(ByteSink buffer)
  {
    byte[] data = new byte[size];
    for(int i = 0; i < size; i++)
      data[i] = 0;
    buffer.writeBytes(data);
  }

  public ZeroBytes(int size)
  {
    this.size = size;
    type = 0;
  }

  @Override
  public void decode(ByteSink buffer)
  {
    int startPos = buffer.readPos;
    int i = startPos;
    // Stops at the first nonzero byte or at buffer.size, so with bytes 0 0 5 at readPos, size
    // becomes 2 and readPos points at the 5.
    while((i < buffer.size) && (buffer.bytes[i] == 0))
      i++;
    buffer.readPos = i;
    size = (i - startPos);
  }
}
