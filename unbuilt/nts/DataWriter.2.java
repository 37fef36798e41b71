package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DataWriter {
    public byte[] buffer = Config.EMPTY_BYTES;
    public int tag2 = 0;
    public int length = 0;
    public boolean started = false;
    public int tag = 0;
    public ByteArrayOutputStream out = null;
    public DataWriter parent = null;
    public boolean paired = true;
    public int limit = 0;

    public ByteChunk encode() {
        ByteChunk result = new ByteChunk();
        if (tag != 0) {
            ByteArrayOutputStream wrapper = new ByteArrayOutputStream();
            try {
                if (limit > 0 || !paired) {
                    wrapper.write(tag);
                    wrapper.write(0x80); // 不定長
                    result.extra = limit + 2;
                } else {
                    writeTagAndLength(wrapper, tag, out.size());
                }
                wrapper.write(out.toByteArray());
                if (result.extra != 0) {
                    wrapper.write(new byte[2]); // end tag
                }
                result.data = wrapper.toByteArray();
                return result;
            } catch (IOException e) {
                throw new ParseException(e, ParseException.describe(e));
            }
        }
        result.data = out.toByteArray();
        result.extra = limit;
        return result;
    }

    public byte[] getBitContent() {
        byte[] buffer = readBytes();
        if (length == 0 || buffer[0] > 7) {
            throw new ParseException(null, 446,
                    StringCodec.decode("",
                    116, 15, 65));
        }
        if (buffer.length == 1) {
            return Config.EMPTY_BYTES;
        }
        // the first byte holds the count of unused bits
        byte[] copy = new byte[buffer.length - 1];
        System.arraycopy(buffer, 1, copy, 0, copy.length);
        return copy;
    }

    public DataWriter copy() {
        return new DataWriter(readBytes(), tag2);
    }

    public String toOidString() {
        int[] indices = readPackedIndices();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, n = indices.length; i < n; i++) {
            buffer.append(indices[i] & 0xffffffffL);
            if (i < n - 1) {
                buffer.append('.');
            }
        }
        return buffer.toString();
    }
}
