package nts;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

// Handles constructed element tags and their definite or indefinite lengths, writing into the
// output stream.
public class DataWriter {
    public byte[] buffer = Config.EMPTY_BYTES;
    public ByteArrayOutputStream out = null;
    // Start offsets of the constructed elements that are still open
    public Vector children2 = new Vector();

    public void beginConstructed(int t) {
        int i = out.size();
        children2.addElement(Integer.valueOf(i));
        try {
            // Tag followed by a placeholder length byte (0x80, indefinite length)
            out.write(new byte[] { (byte) t, -128 });
        } catch (Exception e) {
            throw new ParseException(e, ParseException.describe(e));
        }
    }

    public void endConstructed(boolean useIndefiniteLength) {
        if (children2.size() <= 0) {
            throw new ParseException(null, 445,
                    StringDecoder.xorDecode("",
                    479, 19, 98));
        }
        int len2;
        int i = ((Integer) children2.lastElement()).intValue();
        children2.removeElementAt(children2.size() - 1);
        if (useIndefiniteLength) {
            try {
                // End-of-contents marker
                out.write(new byte[] { 0, 0 });
                return;
            } catch (Exception e) {
                throw new ParseException(e, ParseException.describe(e));
            }
        }
        int i2 = (i + 2) + 0;
        int i3 = out.size() - i2;
        byte[] buf2 = out.toByteArray();
        if (i3 < 128) {
            // Short form: the length fits in the placeholder byte
            len2 = i + 1;
            buf2[len2] = (byte) i3;
        } else {
            // Long form: insert the length bytes after the placeholder
            byte[] buf3 = new byte[4];
            int gl = 0;
            len2 = i3;
            while (len2 > 0) {
                buf3[3 - gl] = (byte) (len2 & 255);
                len2 >>= 8;
                gl++;
            }
            buf2[i + 1] = (byte) (gl | 128);
            byte[] newBuf = new byte[(buf2.length + gl)];
            System.arraycopy(buf2, 0, newBuf, 0, i2);
            System.arraycopy(buf3, 4 - gl, newBuf, i2, gl);
            System.arraycopy(buf2, i2, newBuf, i2 + gl, buf2.length - (i + 2));
            buf2 = newBuf;
        }
        out.reset();
        try {
            out.write(buf2);
        } catch (Exception e2) {
            throw new ParseException(e2, ParseException.describe(e2));
        }
    }
}
