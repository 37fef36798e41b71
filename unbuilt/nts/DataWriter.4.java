package nts;

public class DataWriter {

    public byte[] buffer = Config.EMPTY_BYTES;
    public int position, bitIndex, limit, length;
    public boolean atEnd, closed;

    // Reads a big-endian two's-complement integer of 'length' bytes; bytes beyond
    // the fourth must be zero.
    public int readSignedInteger() {
        readHeader();
        int result;
        if (length > 4) {
            for (int i = 0; i < length - 4; i++) {
                result = readUnsignedByte();
                if (result != 0) {
                    throw new ParseException(null, 446, StringDecoder.xorDecode(
                        "",
                        13, 15, 59));
                }
            }
        }
        if (position >= limit) {
            throw new ParseException(null, 447, StringDecoder.xorDecode(
                "",
                302, 13, 38));
        }
        result = (buffer[position] & 0x80) != 0 ? -1 : 0;
        for (int i = length > 4 ? length - 4 : 0; i < length; i++) {
            result = (result << 8) | readUnsignedByte();
        }
        return result;
    }

}
