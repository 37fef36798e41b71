/*
 * Converts a packet to and from bytes: a 9-byte header (3-byte length, one byte each for major and
 * minor, 4-byte checksum) followed by the payload.
 */
package app.text;

public class PacketHeader {

    public int dataLength, major, minor, checksum;
    public byte[] payload;

    static {
        StringDecoder.xorDecode("", 0, 24, 46);
    }

    public PacketHeader() {
        dataLength = 0;
        major = 0;
        minor = 0;
        checksum = 0;
        payload = null;

    }

    public byte[] toBytes() {
        ByteStream res = new ByteStream();
        res.writeMedium(0);
        res.writeByte((byte) major);
        res.writeByte((byte) minor);
        res.writeInt(checksum);
        if (payload != null) res.writeBytes(payload);
        // The length field was written as zero; the codec receives the payload size (zero without
        // a payload), the buffer and the offset 3.
        res.codec.processBlockWithMode(payload != null ? payload.length : 0, res.bytes, 0, 3);
        return res.toByteArray();
    }

    public void parse(byte[] data) {
        ByteStream b = new ByteStream(data);
        dataLength = b.readMedium();
        // The masks keep major and minor in 0..255.
        major = b.readByte() & 0xff;
        minor = b.readByte() & 0xff;
        checksum = b.readInt();
        // The 9 header bytes are subtracted, so a 20-byte array allows at most 11 payload bytes.
        // The header fields are already overwritten when this throws.
        if (dataLength < 0 || dataLength > data.length - 9) {
            throw new IllegalArgumentException("Invalid payload length: " + dataLength);
        }
        payload = b.readBytes(dataLength);
    }

}
