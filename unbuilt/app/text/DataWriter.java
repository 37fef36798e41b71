/*
 * Reads bytes from a buffer through a cursor, position, that stops at limit, with length and tag2
 * describing the current entry. readUnsignedByte moves the cursor forward one byte and raises code
 * 447 at the limit. hasAvailable reads a header, checks whether the entry fits, and then puts the
 * cursor back.
 */
package app.text;

public class DataWriter {
    public byte[] buffer = CommandHandler.EMPTY_BYTES;
    public int position = 0;
    public int bitIndex = 0;
    public int limit = 0;
    public int tag2 = 0;
    public int length = 0;
    public boolean atEnd = false;
    public boolean closed2 = false;
    public boolean closed = false;

    // Probes whether a complete entry can be read; the read state is restored afterwards.
    public boolean hasAvailable() {
        int savedPos = this.position;
        int savedLength = this.length;
        int savedTag = this.tag2;
        boolean result;
        try {
            if (this.position < this.limit) {
                readHeader();
                // The entry fits when its last byte, position + length - 1, lies inside the buffer
                // (position 10, length 6 needs 16 bytes), unless closed2 is set.
                if (!this.closed && (this.closed2 || (this.position + this.length) - 1 < this.buffer.length)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (ParseException e) {
            // Only code 447, running out of bytes, counts as "not available"; any other failure
            // propagates.
            if (e.code != 447) {
                throw e;
            }
            result = false;
        }
        this.position = savedPos;
        this.length = savedLength;
        this.tag2 = savedTag;
        return result;
    }

    public int readUnsignedByte() {
        if (this.position >= this.limit) {
            throw new ParseException(null, 447,
                    StringDecoder.decode("",
                    315, 13, 36));
        }
        byte[] arr = this.buffer;
        int p = this.position;
        this.position = p + 1;
        // Masking returns 0..255 instead of a sign-extended negative value.
        return arr[p] & 0xFF;
    }
}
