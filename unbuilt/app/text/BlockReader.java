/*
 * Passes the bytes of a stream of length-prefixed chunks to a sink as they arrive. readHeader can
 * be called again on longer input: expectedLength and readLength keep their values between calls.
 * If a chunk cannot be read in full, it returns that chunk's start offset so the caller can retry
 * from there.
 */
package app.text;

/**
 * Stream of blocks.
 */
public class BlockReader extends BaseSpec {
    /** Expected content length, -1 for indefinite, -2 until read. */
    public long expectedLength = -2;
    /** Number of bytes read. */
    public long readLength = 0;
    /** Sink to receive data. */
    public ByteConsumer sink;
    /** Number of bytes written. */
    public int bytesWritten;

    /**
     * Constructs a binary block reader.
     * @param sink the sink to receive binary data
     */
    public BlockReader(ByteConsumer sink) {
        chunkSize = 4;

        this.sink = sink;
        bytesWritten = 0;
    }

    public void write(DataWriter b) {
        throw new ParseException(null, 702, StringDecoder.xorDecode("", 337, 48, 61));
    }


    public int readHeader(byte[] b, int i) {
        if (!complete) {
            BufferWrapper bb = new BufferWrapper(b, i);

            // The -2 sentinel makes the header byte and length be read only once. If reading the
            // length throws, the sentinel stays, and the whole header is read again on the next
            // call.
            if (expectedLength == -2) {
                try {
                    bb.readUnsignedByte();
                    expectedLength = bb.readLength();
                } catch (Exception ex) {
                    return i;
                }
            }

            if (expectedLength == -1) {
                // indefinite length: read until two zero bytes
                while (true) {
                    // The two-zero-byte terminator is checked before each chunk, and the returned
                    // offset lies just past it.
                    if (bb.remaining() >= 2 && bb.buffer[bb.offset] == 0 && bb.buffer[bb.offset + 1] == 0) {
                        complete = true;
                        return bb.offset + 2;
                    }
                    try {
                        i = bb.offset;

                        byte[] v = bb.readString2();
                        bytesWritten += v.length;
                        sink.consume(v, 0, v.length);
                    } catch (Exception ex) {
                        return i;
                    }
                }
            } else {
                // An expectedLength of 0 skips the loop and completes at once.
                while (readLength < expectedLength) {
                    try {
                        i = bb.offset;
                        byte[] v = bb.readString2();
                        // readLength counts chunk framing as well as payload. If the offset moves
                        // from 10 to 22 for a 10-byte value, readLength grows by 12 but
                        // bytesWritten grows by 10.
                        readLength += bb.offset - i;
                        bytesWritten += v.length;
                        sink.consume(v, 0, v.length);
                    } catch (Exception ex) {
                        return i;
                    }
                }
                complete = true;
                return bb.offset;
            }
        } else {
            return i;
        }
    }
}
