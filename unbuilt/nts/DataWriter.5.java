package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public class DataWriter {
	public byte[] buffer = Config.EMPTY_BYTES;
    public int position = 0;
    public int mark = 0;
	public int bitIndex = 0;
	public int limit = 0;
    public int tag2 = 0;
	public int length = 0;
	public boolean atEnd = false;
	public int tag = 0;
    public ByteArrayOutputStream out = null;
	public DataWriter parent = null;
	public boolean checked = true;
	public int depth = 0;
    public Vector children2 = new Vector();

    // Copies the pending bytes into a buffer of their own and rewinds all positions.
    public void compact() {
		readHeader();
        int remaining = position + length;
        if (remaining > buffer.length) {
            throw new ParseException(null, 447, StringDecoder.xorDecode("", 0, 13, 31));
        }
        byte[] newBuffer = new byte[length];
        System.arraycopy(buffer, position, newBuffer, 0, length);
        buffer = newBuffer;
		limit = length;
		bitIndex = 0;
		mark = 0;
        position = 0;
    }

    public void reset() {
		out = new ByteArrayOutputStream();
		buffer = Config.EMPTY_BYTES;
		tag = 0;
		parent = null;
		position = mark = bitIndex = 0;
		limit = tag2 = length = 0;
		children2.clear();
    }

	public void write(ByteChunk chunk) {
		final int chunkLen = chunk.count;
		if (chunkLen > 0) {
			depth = out.size() + chunkLen;
		}
		try {
			out.write(chunk.bytes);
		} catch (IOException exc) {
			String message = ParseException.describe(exc);
            int code = ParseException.codeOf(exc);
            throw new ParseException(exc, code, message);
		}
	}

	public DataWriter subBuffer(int length) {
        advance(length);
        return new DataWriter(readBytes(), tag2);
	}

    public boolean isExhausted() {
		return !hasAvailable();
	}
}
