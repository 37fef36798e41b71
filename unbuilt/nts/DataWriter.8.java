package nts;
import java.util.Vector;

public class DataWriter {

    /** Source data */
    public byte[] buffer = Config.EMPTY_BYTES;
    /** Start offset in buffer */
    public int position = 0;
    /** End offset in buffer */
    public int limit = 0;

    public int tag2 = 0;
    public Vector children = null;

    /**
     * Parses the single element spanning the buffer range; when its tag marks a
     * constructed element (bit 0x20), each nested element becomes a child.
     */
    public void decode() {
        final int[] tagOut = {0};
        final int[] contentStartOut = {0};
        final int[] contentEndOut = {0};
        final int[] valueStartOut = {0};
        final int[] elementEndOut = {0};

        if (!findElementEnd(position, limit, tagOut, contentStartOut, contentEndOut, valueStartOut, elementEndOut)) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 409, 13, 9));
        }
        if (elementEndOut[0] != limit) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 422, 14, 2));
        }
        tag2 = tagOut[0];
        if ((tag2 & 32) == 32) {
            children = new Vector();
            int cursor = contentStartOut[0];
            int limit2 = contentEndOut[0];
            while (cursor < limit2) {
                if (!findElementEnd(cursor, limit2, tagOut, contentStartOut, contentEndOut, valueStartOut, elementEndOut)) {
                    throw new ParseException(null, 446, StringDecoder.xorDecode("", 436, 13, 58));
                }
                byte[] sub = Strings.copyRange(buffer, valueStartOut[0], elementEndOut[0] - valueStartOut[0]);
                DataWriter child = new DataWriter(sub);
                child.tag2 = tagOut[0];
                children.add(child);
                cursor = elementEndOut[0];
            }
        }
    }
}
