package nts;

public class DataWriter {
  public byte[] buffer  = Config.EMPTY_BYTES;
  public int    position = 0;
  public int    limit  = 0;
  public int    tag2   = 0;
  public int    length = 0;
  public boolean atEnd     = false;
  public boolean closed2   = false;

  public DataWriter parent = null;

  public byte[] readBytes() {
    readHeader();
    if (!atEnd) {
      // Primitive: return value bytes
      if (length < 0 || position < 0 || length > buffer.length - position) {
        throw new ParseException(null, 447, TextCipher.decode("", 73, 13, 4));
      }
      byte[] value = new byte[length];
      System.arraycopy(buffer, position, value, 0, length);
      position += length;
      return value;
    } else {
      if ((tag2 | 0x20) == 0) {
        throw new ParseException(null, 446, TextCipher.decode("", 86, 15, 58));
      }
      // Constructed: reassemble value from segments
      position -= 2;
      readHeader();
      DataWriter sub = new DataWriter(buffer, tag2, this);
      sub.position = position;
      if (!atEnd) sub.limit = position + length;
      ByteArrayBuilder sb = new ByteArrayBuilder(256);
      while (!sub.isExhausted()) sb.append(sub.readBytes());
      if (!sub.isExhausted()) {
        throw new ParseException(null, 446, TextCipher.decode("", 58, 15, 95));
      }
      if (sub.closed2) sub.position += 2;
      if (sub.parent != null) sub.parent.position = sub.position;
      return sb.toByteArray();
    }
  }

}
