package nts;

public class BufferWrapper extends BaseReader {
  public int limit;

  // Throws when fewer than size units are left.
  public final void requireSize(int size) {
    if (remaining() < size) {
      throw new ParseException(null, 447, StringDecoder.xorDecode("", 498, 39, 71));
    }
  }
}
