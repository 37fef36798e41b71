/*
 * Encodes and decodes a list of numeric ranges held as low/high pairs in bounds, with the first
 * pair as the prefix. write emits type byte 2, the prefix high, flags, the range count and the
 * prefix width, then each later range as its gap below the previous low plus its own width. read
 * reverses this without consuming a type byte. Ranges run downward.
 */
package app.text;

import java.util.Arrays;

public class RangeTable extends TlsMessage {
	/**
	 * Even indexes hold lows and odd indexes hold highs; pair 0 is the prefix.
	 */
	public long[] bounds;
	public int flags;

	public RangeTable() {
		this.type = 2;
	}

	@Override
	public void write(ByteSink outputStream) {
		outputStream.writeByte((byte) 2);

		// OUTPUT PREFIX
		outputStream.writeVarLong(bounds[1]); // HIGH PREFIX
		outputStream.writeVarLong(flags);
		// The count excludes the prefix pair.
		outputStream.writeVarLong((bounds.length / 2) - 1); // NUMBER OF RANGES
		outputStream.writeVarLong((int)(bounds[1] - bounds[0])); // HIGH MINUS LOW

		// OUTPUT REST
		for (int i = 2; i < bounds.length; i += 2) {
			long high = bounds[i - 2];
			long low = bounds[i + 1];
			// This is the gap from the previous low down to this range's high, less the fixed 2
			// that read adds back.
			outputStream.writeVarLong(high - low - 2);
			outputStream.writeVarLong(bounds[i + 1] - bounds[i]);// HIGH MINUS LOW OF THIS RANGE
		}
	}

	@Override
	public void read(ByteSink inputStream) {
		// PREFIX
		long prefixHigh = inputStream.readVarLong(null);
		flags = (int)inputStream.readVarLong(null);
		long rangeCount = inputStream.readVarLong(null);
		// Caps the count so numOfRanges * 2 + 2 fits in an int.
		if (rangeCount < 0 || rangeCount > (Integer.MAX_VALUE - 2) / 2)
			throw new IllegalArgumentException("Invalid number of ranges: " + rangeCount);
		int numOfRanges = (int) rangeCount;
		int highMinusLow = (int)inputStream.readVarLong(null);
		long prefixLow = prefixHigh - highMinusLow;
		// Room starts at 16 ranges at most, so a large declared count allocates nothing up front.
		bounds = new long[Math.min(numOfRanges, 16) * 2 + 2];
		bounds[0] = prefixLow;
		bounds[1] = prefixHigh;
		long previousLow = prefixLow;
		long internalLow;

		// READ AND DO INTERNAL MATH
		for (int i = 1; i <= numOfRanges; i++) {
			// For example, prefix high 100 and width 10 give low 90; gap 5 gives high 90-5-2=83,
			// and width 3 gives low 80, so bounds becomes [90,100,80,83].
			previousLow -= (int)inputStream.readVarLong(null);
			previousLow -= 2;
			internalLow = previousLow - (int)inputStream.readVarLong(null);

			// Doubles the array, but never past the size the declared count needs.
			if (i * 2 + 1 >= bounds.length)
				bounds = Arrays.copyOf(bounds, (int) Math.min((long) bounds.length * 2, (long) numOfRanges * 2 + 2));
			bounds[i * 2] = internalLow;
			bounds[i * 2 + 1] = previousLow;

			// The next range is measured below this low.
			previousLow = internalLow;
		}
	}

	public long getHigh() {
		return bounds[1];
	}

	@Override
	public String toString() {
		String bre = "";
		if (bounds.length > 0)
			for (int i = 0; i < bounds.length; i += 2) {
				bre += "" + bounds[i];
				bre += "" + bounds[i + 1] + "";
			}
		return StringCipher.decrypt("", 15, 16, 15) + flags
				+ StringCipher.decrypt("", 31, 16, 52) + (bounds.length / 2)
				+ StringCipher.decrypt("", 47, 12, 122) + bre + "";
	}
}
