package nts;

public class BufferWrapper extends BaseReader {
    public byte[] buffer = Buffers.DEFAULT_BYTES;

    public int offset = 0;
    public int limit = 0;

    public StreamState2 owner = null;
    /** Stack of pending chunk positions; the last entry is read next. */
    public int[] sizes = null;
    public ByteArrayBuilder source = null;

    public byte[] popBlock() {
        if (source == null) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 644, 38, 70));
        }

        byte[] block = source.readChunk(sizes[sizes.length - 1], source.base);
        int newLength = sizes.length - 1;
        int[] newSizes = new int[newLength];
        System.arraycopy(sizes, 0, newSizes, 0, sizes.length - 1);
        sizes = newSizes;
        if (newLength == 0) {
            sizes = null;
            source = null;
        }
        return block;
    }

    public BufferWrapper(byte[] buffer, int start) {
        setInput(buffer, start);
    }

}
