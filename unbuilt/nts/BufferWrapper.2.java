package nts;

public class BufferWrapper extends BaseReader {
    public StreamState2 owner;

    /**
     * Tells whether the owning stream still has data to read. When the stream's size is
     * unknown, the next two bytes are peeked and a pair of zero bytes marks the end.
     */
    public boolean hasRemaining() {
        if (owner == null) throw new ParseException(null, 446, StringDecoder.xorDecode("", 991, 66, 5));
        if (owner.isSizeUnknown()) {
            byte[] peek = readBytes(0, 2);
            return peek[0] != 0 || peek[1] != 0;
        }
        return owner.startOffset < owner.declaredLength;
    }

}
