package nts;

public class BufferWrapper extends BaseReader {

    public byte[] buffer;
    public int offset;
    public int limit;

    public StreamState2 owner;

    public void validateHeader() {
        StreamState2 current = owner;
        if (current != null && current.bufferPos != 49) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 855, 33, 25));
        }
        pop();
    }

    // Returns up to bytes bytes starting at offset, clamped to what remains.
    public final byte[] readChunk(int offset, int bytes) {
        if (offset >= remaining()) return Config.EMPTY_BYTES;
        if (offset + bytes > remaining()) {
            bytes = remaining() - offset;
        }
        requireSize(offset + bytes);
        return Strings.slice(buffer, this.offset + offset, bytes);
    }

}
