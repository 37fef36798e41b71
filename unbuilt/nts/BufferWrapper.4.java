package nts;

public class BufferWrapper extends BaseReader {
    public ByteArrayBuilder source;

    public String readString() {
        int c = readTypeCode();
        // type codes 23 and 24 both carry string bytes
        if (c == 23) {
            return Strings.bytesToString(readStringBytes());
        }
        if (c != 24) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    1602, 33, 53));
        }
        return Strings.bytesToString(readStringBytes());
    }

    public final int readUnsignedByte() {
        return readBytes(1)[0] & 0xff;
    }
}
