package nts;

public class BufferWrapper extends BaseReader {
    public boolean readBoolean() {
        byte[] headerAndValue = peekBytes(0, 3);

        if (headerAndValue[0] != (byte) 0x01) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1278, 24, 47));
        }

        if (headerAndValue[1] != (byte) 0x01) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1302, 36, 80));
        }

        byte value = headerAndValue[2];
        if (value != (byte) 0x00 && (value & 0xFF) != 0xFF) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1338, 35, 72));
        }
        // Consume the three bytes that were checked above
        readBytes(3);

        return (headerAndValue[2] & 0xFF) == 0xFF; // true (0xFF) / false (0x00)
    }

}
