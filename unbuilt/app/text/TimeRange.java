/*
 * Encodes and decodes message type 24, which carries two variable-length longs, a length-prefixed
 * payload and a 16-byte checksum; fields are written and read in the same order.
 */
package app.text;

public class TimeRange extends TlsMessage {
    public TimeRange() {
        messageType = 24;
    }

    public long startTime;
    public long endTime;
    public byte[] payload;
    public byte[] checksum;

    @Override
    public String toString() {
        return StringDecoder.xorDecode("", 477, 22, 25) + startTime + StringDecoder.xorDecode("", 499, 17, 16) + endTime + StringDecoder.xorDecode("", 516, 10, 38) + HexEncoder.encode(payload) + "";
    }

    @Override
    public void readFields(ByteSink buffer) {
        startTime = buffer.readVarLong((int[]) null);
        endTime = buffer.readVarLong((int[]) null);
        // payload is prefixed with a single unsigned length byte
        int length = buffer.readByte() & 255;
        payload = buffer.readBytes(length);
        // The checksum has no length prefix, so it is always exactly 16 bytes.
        checksum = buffer.readBytes(16);
    }

    @Override
    public void writeFields(ByteSink buffer) {
        // readFields does not read this type byte back, so it must already be consumed before
        // reading.
        buffer.writeByte((byte) 24);
        buffer.writeVarLong(startTime);
        buffer.writeVarLong(endTime);
        // The payload must be at most 255 bytes, because only the low byte of its length is
        // written.
        buffer.writeByte((byte) payload.length);
        buffer.writeBytes(payload);
        buffer.writeBytes(checksum);
    }
}
