package nts;

// Members used here, declared elsewhere in this class:
//   public final int readUnsignedByte2()
//   public byte[] readString2()
public class BufferWrapper extends BaseReader {
    public ByteArrayBuilder source;

    // Tag 23 parses with the flag set, tag 24 without it; any other tag is rejected.
    public DateFormatter readValue() {
        int tag = readUnsignedByte2();
        if (tag == 23) {
            return DateFormatter.parse(Strings.decodeBytes(readString2()), true);
        }
        if (tag != 24) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    1635, 33, 26));
        }
        return DateFormatter.parse(Strings.decodeBytes(readString2()), false);
    }
}
