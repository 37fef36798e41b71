package app.text;

/**
 * Reader over an encoded byte buffer; also decodes an object identifier
 * value into its dotted form.
 */
public class Asn1LengthReader extends BaseReader {

    public byte[] buffer;
    public int offset;
    public int limit;
    public StreamState2 owner;
    public int[] arcs;
    public ByteArrayBuilder source;

    public Asn1LengthReader(byte[] source) {
        byte[] empty = buffer = Config.EMPTY_BYTES;
        offset = 0;
        limit = 0;
        owner = null;
        arcs = null;
        this.source = null;
        setInput(source == null ? empty : source, 0);
    }

    public final int arcCount() {
        final int[] oneLetter = {0};
        final int[] twoLetter = {0};
        final int[] fourLetter = {0};
        readLength(0, oneLetter, twoLetter, fourLetter);
        return oneLetter[0] + twoLetter[0] + fourLetter[0];
    }

    public String toDottedString() {
        final byte[] encoded = readString2();
        if (encoded.length == 0) {
            throw new ParseException(null,446,StringDecoder.xorDecode("",1433,35,15));
        }
        final StringBuilder sb = new StringBuilder();
        final int[] components = new int[255];
        int n = 1;
        final int len = encoded.length;
        int i = 0;
        while (i < len) {
            int value = 0;
            // base-128 component, high bit marks continuation
            while (i < len) {
                final byte b = encoded[i++];
                value = (value << 7) + (b & 0x7F);
                if ((b & 0x80) == 0) {
                    break;
                }
                if ((value & 0xFE000000) != 0) {
                    throw new ParseException(null,446,StringDecoder.xorDecode("",1468,36,7));
                }
            }
            components[n++] = value;
            if (n == 255) {
                throw new ParseException(null,446,StringDecoder.xorDecode("",1504,57,122));
            }
        }
        // the first encoded component holds the first two arcs
        final int first = components[1];
        components[0] = first / 40;
        components[1] = first % 40;
        for (int j = 0; j < n; j++) {
            if (j > 0) {
                sb.append("");
            }
            sb.append(components[j] + "");
        }
        return sb.toString();
    }
}
