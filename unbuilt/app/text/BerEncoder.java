/*
 * Reads a header that sets length, then decodes that many bytes as base-128 values into slots from
 * 1 upward, and finally splits the first value into two leading components.
 */
package app.text;

import util.ErrorFormatter;

public class BerEncoder {

	public int bitIndex = 0;
	public int length = 0;
	public boolean atEnd = false;
	public boolean closed = false;

	public int[] readPackedIndices() {
		int[] output = new int[255];
		readHeader();
		int remaining = length;
		if (remaining == 0)
			return new int[] { 0 };
		int pos = 1;
		while (remaining > 0) {
			int index = 0;
			// base-128 value, high bit set on every byte but the last
			do {
				int nextByte = readUnsignedByte();
				// Rejects a value whose top seven bits are set, because the next shift by 7 would
				// overflow an int.
				if ((0xfe000000 & index) != 0)
					throw new ParseException(null, 446, StringDecoder.xorDecode("", 131, 39, 46));
				index = (index << 7) + (nextByte & ~0x80);
				remaining--;
				if ((nextByte & 0x80) == 0)
					break;
			} while (true);
			// Slot 0 is reserved for the split first component, so at most 254 values fit.
			if (pos == 255)
				throw new ParseException(null, 446,
						ErrorFormatter.formatMessage("", 202, 19, 34,
								new StringBuilder()
										.append(StringDecoder.xorDecode("", 170, 32, 74)).append(255)));
			output[pos] = index;
			pos++;
		}
		int[] result = new int[pos];
		System.arraycopy(output, 0, result, 0, pos);
		// the first value packs the first two components as first * 40 + second
		int id = result[1];
		// For example, a packed value of 84 becomes components 2 and 4.
		result[0] = id / 40;
		result[1] = id % 40;
		return result;
	}
}
