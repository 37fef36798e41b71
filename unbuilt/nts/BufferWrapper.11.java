package nts;

public class BufferWrapper extends BaseReader {
  public byte[] buffer;
  public int offset;
  public int limit;
  public StreamState2 owner;
  public int[] arcs;
  public ByteArrayBuilder source;

  public void pop() {
    StreamState2 state = owner;
    if (state == null)
      throw new StreamFormatException(null, 446, StringCipher.decode("", 609, 35, 54));
    owner = state.inner;
    if (state.isSizeUnknown())
      readBytes(2);
  }

  public final byte[] readBytes(int skip, int n) {
    requireSize(skip + n);

    return ByteUtils.slice(buffer, offset + skip, n);
  }

  public void setInput(byte[] buffer, int offset) {
    this.buffer = buffer;
    this.offset = offset;
    this.limit = buffer.length;
  }

  public void push() {
    if (source == null) {
      source = new ByteArrayBuilder(256);
      arcs = new int[]{0};
    } else {
      int[] tmp = new int[arcs.length + 1];
      for (int i = 0; i < arcs.length; ++i)
        tmp[i] = arcs[i];
      tmp[arcs.length] = source.count;
      arcs = tmp;
    }
  }
}
