package nts;

public class BufferWrapper extends BaseReader {

  /**
   * current read position in {@link #buffer}
   */
  public int offset;

  /**
   * bytes being read
   */
  public byte[] buffer;

  /**
   * end of the readable bytes in {@link #buffer}
   */
  public int limit;

  /**
   * Reads a byte string whose length is given, or, when the length is
   * indefinite, one that is terminated by two zero bytes. Flag 0x20 does
   * not allow an indefinite length.
   */
  public byte[] readString2() {
    final int flags = readUnsignedByte();
    long length = readLength();
    int index = offset;
    if (length == -1L) {
      if ((flags & 0x20) != 0) {
        throw new ParseException(null, 446,
            StringDecoder.decode("",
                1057, 49, 43));
      }
      while (index < limit - 1) {
        if (buffer[index] == 0 && buffer[index + 1] == 0) {
          break;
        }
        index++;
      }
      if (index + 1 >= limit) {
        throw new ParseException(null, 446,
            StringDecoder.decode("",
                569, 40, 55));
      }

      byte[] read = readBytes(index - offset);

      // Skip the two terminating zero bytes
      readBytes(2);

      return read;
    }
    if (length > Integer.MAX_VALUE) {
      throw new ParseException(null, 446,
          StringDecoder.decode("",
              1106, 46, 92));
    }
    else {
      return readBytes((int) length);
    }
  }
}
