/*
 * Reads and writes a record made of a flag byte, a four-byte serial and two byte strings, each
 * preceded by a one-byte length. read and write use the same field order, so a written record
 * reads back unchanged. appendFields builds a text form of the serial and both strings.
 */
package app.text;

public class SerialRecord extends EncodedNode {
    public long serial = 0;
    public byte[] prefix = Config.EMPTY_BYTES;
    public byte[] suffix = Config.EMPTY_BYTES;

    public void read(ByteSink input) {
        this.flags = input.readByte() & 0xFF;
        // The mask keeps the serial unsigned; a raw int of -1 becomes 4294967295.
        this.serial = ((long) input.readInt()) & 4294967295L;
        int size = input.readByte() & 0xFF;
        // A zero length reuses the shared empty array instead of reading bytes.
        if (size == 0) {
            this.prefix = Config.EMPTY_BYTES;
        } else {
            this.prefix = input.readBytes(size);
        }
        size = input.readByte() & 0xFF;
        if (size == 0) {
            this.suffix = Config.EMPTY_BYTES;
        } else {
            this.suffix = input.readBytes(size);
        }
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void write(ByteSink out) {
        out.writeByte((byte) this.flags);
        out.writeLong(this.serial, 4);
        // The length is written as one byte, so strings must be 0 to 255 bytes long to read back.
        out.writeByte((byte) this.prefix.length);
        out.writeBytes(this.prefix);
        out.writeByte((byte) this.suffix.length);
        out.writeBytes(this.suffix);
    }

    public void appendFields(StringBuilder out) {
        out.append(StringDecoder.xorDecode("", 0x3a, 0x6, 0x8)).append(Strings.formatSerial(this.serial, 4)).append(StringDecoder.xorDecode("", 0x40, 0x7, 0x52)).append(HexEncoder.encode(this.suffix)).append(StringDecoder.xorDecode("", 0x47, 0x8, 0x68)).append(HexEncoder.encode(this.prefix)).append("");
    }
}
