package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DataWriter
{
    public byte[] buffer = Config.EMPTY_BYTES;
    public int mark = 0;
    public ByteArrayOutputStream out = null;

    /** Writes the tag and length header followed by the raw bytes to the output stream. */
    public void writeBytes(byte[] data, int tag) {
        if (data == null) {
            throw new ParseException(null, 0x1BD, StringDecoder.xorDecode("", 328, 15, 61));
        }
        try {
            writeTagAndLength(out, tag, data.length);
            out.write(data);
            return;
        } catch (final IOException ex) {
            throw new ParseException(ex, ParseException.describe(ex));
        }
    }

}
