/*
 * Holds a byte array with one cursor, readPos, that both reads and writes use, and a size counting
 * the valid bytes. Writes go at readPos, grow the array through ensureCapacity and advance both
 * readPos and size. Reads check against size through checkAvailable and advance readPos only.
 * Multi-byte integers go through codec, so their byte order comes from whatever createCodec
 * returns. Because the cursor is shared, a stream built with ByteStream(int) and then written to
 * is left with readPos at its end.
 */
package app.text;

public class ByteStream {

    /**
     * May be longer than size; only the first size bytes are valid.
     */
    public byte[] bytes;
    public int size;
    public ByteLongCodecBase codec;
    public int readPos;

    public ByteStream(byte[] bytes, int offset, int length) {
        this();
        setBytes(bytes, offset, length);
    }

    public ByteStream(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    public ByteStream(int size) {
        this(new byte[size]);
        // The array is only preallocated capacity, so size starts at zero and writes begin at
        // index 0.
        this.size = 0;
    }

    public ByteLongCodecBase createCodec() {
        return new LongByteCodec();
    }

    public ByteStream() {
        this.bytes = Config.EMPTY_BYTES;
        this.size = 0;
        this.codec = null;
        this.readPos = 0;
        // Set last through an overridable method so a subclass can swap the codec; such an
        // override runs before the subclass's own field initializers.
        this.codec = createCodec();
    }

    public void writeMedium(int val) {
        writeEncoded(val, 3);
    }

    public void writeCString(String val) {
        byte[] data = val.getBytes();
        int pos = 0;
        while (pos < data.length && data[pos] != 0) {
            pos++;
        }
        writeRange(data, 0, pos);
        if (pos == data.length) {
            writeByte((byte) 0);
        }
    }

    public void writeShort(short val) {
        writeEncoded(val, 2);
    }

    public void removeRange(int pos, int len) {
        // Bounds are checked against the array length, not against size.
        if (pos + len > bytes.length) {
            throw new ParseException(null, 0, "");
        }
        byte[] newData = new byte[bytes.length - len];
        if (pos > 0) {
            System.arraycopy(bytes, 0, newData, 0, pos);
        }
        // With a 10-byte array, removeRange(2, 3) keeps bytes 0-1 and moves bytes 5-9 to 2-6,
        // giving 7 bytes; readPos and size then both point at the new end.
        System.arraycopy(bytes, pos + len, newData, pos, newData.length - pos);
        this.bytes = newData;
        this.readPos = newData.length;
        this.size = this.bytes.length;
    }

    public void reset() {
        bytes = Config.EMPTY_BYTES;
        readPos = 0;
        size = 0;
    }

    public void checkAvailable(int bytesRequired) {
        if (readPos + bytesRequired > size) {
            throw new ParseException(null, 0, StringDecoder.xorDecode("", 14, 17, 126));
        }
    }


    public void writeInt(int val) {
        writeEncoded(val, 4);
    }

    public void writeUnsignedShort(int val) {
        writeEncoded(val, 2);
    }

    public void writeRange(byte[] src, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(src, offset, bytes, readPos, length);
        this.readPos += length;
        this.size += length;
    }

    public void writeBytes(byte[] bytes) {
        writeRange(bytes, 0, bytes.length);
    }

    public final void writeEncoded(long val, int numBytes) {
        ensureCapacity(numBytes);
        codec.writeLong(val, bytes, this.readPos, numBytes);
        this.readPos += numBytes;
        size += numBytes;
    }

    public long readEncoded(int numBytes) {
        checkAvailable(numBytes);
        long result = codec.readLong(bytes, readPos, numBytes);
        readPos += numBytes;
        return result;
    }

    public short readShort() {
        return (short) readEncoded(2);
    }


    public int readInt() {
        return (int) readEncoded(4);
    }

    public void skip(int length) {
        // There is no bounds check here; a later read throws through checkAvailable if readPos has
        // passed size.
        this.readPos += length;
    }

    public byte readByte() {
        checkAvailable(1);
        return bytes[readPos++];
    }

    public void writeByteArray(byte[] data) {
        int len = data.length;
        // Grows once for both the 4-byte length prefix and the data; readByteArray and readString
        // read this layout back.
        ensureCapacity(len + 4);
        writeEncoded(len, 4);
        writeRange(data, 0, len);
    }

    public byte[] readByteArray() {
        return readBytes(readInt());
    }

    public void setBytes(byte[] bytes, int offset, int length) {
        // A whole array is kept by reference, so writes through the stream change the caller's
        // array; readPos is left as it was.
        if (offset == 0 && length == bytes.length) {
            this.bytes = bytes;
            this.size = bytes.length;
            return;
        }
        this.bytes = Strings.copyRange(bytes, offset, length);
        this.size = this.bytes.length;
    }

    public void writeByte(byte value) {
        ensureCapacity(1);
        bytes[readPos++] = value;
        size++;
    }

    public void writeString(String string) {
        writeByteArray(string.getBytes());
    }

    public String readCString() {
        int pos = readPos;
        while (pos < size && bytes[pos] != 0) {
            pos++;
        }
        if (pos > size) {
            throw new ParseException(null, 0, StringDecoder.xorDecode("", 31, 42, 24));
        }
        String result = new String(bytes, readPos, pos - readPos);
        // Skips the terminator: for bytes 'a', 'b', 0 at readPos 0 the result is "ab" and readPos
        // becomes 3. Without a terminator, readPos ends one past size.
        readPos = pos + 1;
        return result;
    }

    public byte[] readBytes(int numBytes) {
        checkAvailable(numBytes);
        byte[] result = new byte[numBytes];
        // checkAvailable already guarantees that numBytes fits, so this equals numBytes.
        int numRead = Math.min(size - readPos, numBytes);
        System.arraycopy(bytes, readPos, result, 0, numRead);
        readPos += numRead;
        return result;
    }

    public void patchShort(int pos, long value) {
        // Writes at an absolute position without moving readPos or changing size.
        codec.writeLong(value, bytes, pos, 2);
    }

    public void ensureCapacity(int bytesRequired) {
        int endPos = readPos + bytesRequired;
        // Grows to exactly the needed length and copies only the bytes before readPos: an 8-byte
        // array with readPos 6 asked for 4 bytes becomes 10 bytes long, and old bytes 6-7 are not
        // carried over.
        int overflow = endPos - bytes.length;
        if (overflow > 0) {
            byte[] newData = new byte[bytes.length + overflow];
            System.arraycopy(bytes, 0, newData, 0, readPos);
            bytes = newData;
        }
    }

    public byte[] toByteArray() {
        if (size == bytes.length) {
            // Returns the internal array itself when it is exactly full.
            return bytes;
        }
        return Strings.copyRange(bytes, 0, size);
    }

    public byte[] readBitBytes() {
        // The prefix counts bits, rounded up to whole bytes: a prefix of 9 bits reads 2 bytes.
        return readBytes((readInt() + 7) / 8);
    }

    public byte[] copyFrom(int pos) {
        return Strings.copyRange(bytes, pos, size - pos);
    }

    public int readUnsignedShort() {
        // Masks to 16 bits so the result lies between 0 and 65535; for example, a raw -1 gives
        // 65535.
        return (int) (readEncoded(2) & 0xffff);
    }

    public int remaining() {
        return size - readPos;
    }

    public byte[] readRemainingBytes() {
        return readBytes(size - readPos);
    }

    public int readMedium() {
        return (int) readEncoded(3);
    }

    public String readString() {
        int length = readInt();
        byte[] data = readBytes(length);
        return new String(data);
    }
}
