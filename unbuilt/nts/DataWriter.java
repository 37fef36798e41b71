package nts;

import java.io.ByteArrayOutputStream;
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
	public boolean closed2 = false;
	public boolean closed = false;
	public int tag = 0;
	public ByteArrayOutputStream out = null;
	public DataWriter parent = null;
	public boolean checked = true;
	public int depth = 0;
	public Vector children2 = new Vector<>();
	public Vector children = null;


	public DataWriter(byte[] buffer, int tag, DataWriter parent) {
		this.buffer = buffer;
		this.tag = tag;
		this.closed2 = parent.atEnd;
		this.limit = buffer.length;
		this.parent = parent;
	}


	// Extracts every run of decimal digits in the string as a number
	public static int[] parseDigits(String s) {
		int[] is = new int[255];
		int length = s.length();
		int i = 0;
		int i2 = 0;
		while (i < length) {
																	while (i < length && !Character.isDigit(s.charAt(i))) i++;
							int i1;
													for (i1 = i; i1 < length && Character.isDigit(s.charAt(i1)); i1++);
			if (i != i1) {
				is[i2] = (int) Long.parseLong(s.substring(i, i1));
				i = i1;
				i2++;
			} else {
				i = i1;
			}
		}
		int[] is1 = new int[i2];
		System.arraycopy(is, 0, is1, 0, i2);
		return is1;
	}





	public void readHeader() {
		int lenByte;
		if (((tag2 = readUnsignedByte()) & 0x1f) == 0x1f) {
			// High tag numbers are not supported
			throw new ParseException(null, 305, StringDecoder.xorDecode("", 252, 20, 33));
		}
		lenByte = readUnsignedByte();
		// End-of-content octets
		closed = ((tag2 & ~0x20) == 0) && ((lenByte & ~0x20) == 0);
		if (!closed) {
			if ((lenByte & 0x80) > 0) {
				int octets = (byte) (lenByte & ~0x80);
				atEnd = (octets == 0);
				if (atEnd) {
					return;
				}
				if (octets > 4) {
					throw new ParseException(null, 446, StringDecoder.xorDecode("", 272, 15, 44));
				}
				for (int i = length = 0; i < octets; i++) {
					length = length << 8 | readUnsignedByte();
				}
			} else {
				length = lenByte;
			}
			if (length < 0) {
				// Extremely large length value
				throw new ParseException(null, 446, StringDecoder.xorDecode("", 287, 15, 77));
			}
		}
	}
}
