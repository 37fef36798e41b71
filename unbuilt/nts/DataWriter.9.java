package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Builds DER encodings into an output stream and checks the structure of DER-encoded bytes.
 */
public class DataWriter
{
	public byte[] buffer = Config.EMPTY_BYTES;
	public int position = 0;
	public int bitIndex = 0;
	public int limit = 0;
	public int tag = 0;
	public ByteArrayOutputStream out = null;
	public Vector children = null;

	/**
	 * Write the bytes as an INTEGER-style value under the given tag; a leading zero byte is
	 * inserted when the value has more than one byte and its first byte has the high bit set.
	 */
	public void writeBytes2 (byte[] raw, int fieldTag) {
		if (raw == null) {
			throw new ParseException(null, 445, StringDecoder.xorDecode("", 343, 15, 75));
		}
		boolean needsPadding = (raw.length > 1 && (raw[0] & 0xFF) >= 0x80);
		try {
			writeTagAndLength(out, fieldTag, raw.length + (needsPadding ? 1 : 0));
			if (needsPadding) out.write(0x00);
			out.write(raw);
		} catch (IOException e) {
			throw new ParseException(e, ParseException.describe(e));
		}
	}

	/** Create a writer over the given bytes with the given tag. */
	public DataWriter(byte[] data, int fieldTag) {
		buffer = data;
		tag = fieldTag;
		limit = buffer.length;
	}



	// ---- DER OID encoding ------------------------------------------------------
	/**
	 * Encode an OID given as an array of sub-identifiers and write it under the given tag.
	 * The first two sub-identifiers are packed: first*40+second.
	 * Sub-identifiers outside 0..126 use Base-128 encoding (high bit set on all but last byte).
	 */
	public final void writeOid(int[] values, int fieldTag) {
		int count = values.length;
		ByteArrayOutputStream derOut = new ByteArrayOutputStream();
		int start;
		if (count < 2) {
			// Fewer than two sub-identifiers: emit a zero first byte
			derOut.write(0);
			start = 1;
		} else {
			derOut.write(values[0] * 40 + values[1]);
			start = 2;
		}
		for (int v = start; v < count; v++) {
			int subId = values[v];
			if (subId >= 0 && subId < 127) {
				derOut.write(subId);
			} else {
				int highestBit = 0;
				int highestMask = 127;
				int mask = 127;
				for (int i = 0; mask != 0; i += 7, mask <<= 7) {
					if ((subId & mask) != 0) {
						highestMask = mask;
						highestBit = i;
					}
				}
				mask = highestMask;
				for (int i = highestBit; mask != 127; i -= 7, mask = mask >>> 7) {
					// The top group only has 4 bits; widen the following mask back to 7 bits
					if (mask == 31457280) mask = 266338304;
					derOut.write((subId & mask) >>> i | 0x80);
				}
				derOut.write(subId & mask);
			}
		}
		byte[] encoded = derOut.toByteArray();
		try {
			writeTagAndLength(out, fieldTag, encoded.length);
			out.write(encoded);
		} catch (IOException e) {
			String desc = ParseException.describe(e);
			int code = ParseException.codeOf(e);
			throw new ParseException(e, code, desc);
		}
	}
	public DataWriter getChild(int index) {
		return (DataWriter) children.get(index);
	}

	// ---- writeEncoder ----------------------------------------------------------
	/**
	 * Append the encoded content of the given field to this writer's output.
	 * A field with a non-zero tag gets its tag and length header written first.
	 */
	public void writeEncoder(DataWriter field) {
		try {
			int fieldTag = field.tag;
			if (fieldTag != 0) {
				writeTagAndLength(out, fieldTag, field.out.size());
			}
			out.write(field.out.toByteArray());
		} catch (IOException e) {
			String desc = ParseException.describe(e);
			int code = ParseException.codeOf(e);
			throw new ParseException(e, code, desc);
		}
	}

	/** Create an empty writer with no backing data. */
	public DataWriter() {
		out = new ByteArrayOutputStream();
	}

	/** Create a writer over the given bytes. */
	public DataWriter(byte[] data) {
		buffer = data;
		limit = buffer.length;
	}

	// =========================================================================
	// Static helpers
	// =========================================================================

	/**
	 * Write an ASN.1 tag byte followed by the appropriate DER length bytes.
	 * Handles both short form (&lt; 0x80) and long form (&ge; 0x80).
	 */
	public static void writeTagAndLength(ByteArrayOutputStream bos, int tagValue, int len) {
		bos.write(tagValue);
		if (len < 0x80) {
			bos.write(len);
		} else {
			// Long form: 0x80 | (number of length octets), then that many bytes of length.
			int lenBytes = 0;
			for (int i = 0; i < 4; i++) {
				if ((len >>> (i * 8)) != 0) {
					lenBytes = i + 1;
				}
			}
			bos.write(0x80 | lenBytes);
			for (int i = lenBytes; i > 0; i--) {
				bos.write((len >>> ((i * 8) - 8)) & 0xFF);
			}
		}
	}

	/**
	 * Quick structural validation of a DER-encoded byte array.
	 * @param data           raw bytes
	 * @param allowTrailing  if true, bytes after the top-level element are allowed;
	 *                       otherwise the element must end exactly at the end of the array
	 */
	public static boolean isValid(byte[] data, boolean allowTrailing) {
		int total = data.length;
		int[] tagOut = new int[1], lengthOut = new int[1];
		int[] valueStart = new int[1], valueEnd = new int[1], elementEnd = new int[1];
		if (!parseElement(data, 0, total, tagOut, lengthOut, valueStart, valueEnd, elementEnd)) {
			return false;
		}
		if (allowTrailing) {
			return elementEnd[0] <= total;
		}
		return elementEnd[0] == total;
	}

	// ---- Internal DER element parser -------------------------------------------

	/**
	 * Parse a single DER TLV element starting at {@code offset}.
	 * Outputs the tag, the start of the value, the end of the value, the element's start
	 * offset and the end of the element; returns false if the element is malformed or
	 * runs past {@code limit}.
	 */
	public static boolean parseElement(byte[] src, int offset, int limit,
									   int[] tagOut, int[] lengthOut, int[] valueStartOut,
									   int[] valueEndOut, int[] elementEndOut) {
		valueEndOut[0] = offset;          // pre-save original offset
		if (offset + 2 > limit) return false;
		tagOut[0] = src[offset] & 0xFF;
		int pos = offset + 1;
		int len = src[pos++] & 0xFF;

		if (tagOut[0] == 0 && len == 0) {
			lengthOut[0] = pos;
			valueStartOut[0] = pos;
			elementEndOut[0] = pos;
			return true;
		}

		boolean indefinite = false;
		if ((len & 0x80) > 0) {
			int lenOfLen = len & 0x7F;
			if (lenOfLen > 4 || pos + lenOfLen > limit) return false;
			if (lenOfLen == 0) { indefinite = true; len = 0; }
			else {
				len = 0;
				for (int i = 0; i < lenOfLen; i++, pos++) {
					len = (len << 8) | (src[pos] & 0xFF);
				}
			}
		}

		if (len < 0) return false;
		lengthOut[0] = pos;

		if (indefinite) {
			if ((tagOut[0] & 0x20) != 0x20) {
				// Primitive: scan for end-of-contents (0x00 0x00)
				for (; pos < limit - 1; pos++) {
					if (src[pos] == 0 && src[pos + 1] == 0) {
						valueEndOut[0] = pos;
						elementEndOut[0] = pos + 2;
						return true;
					}
				}
				return false;
			} else {
				// Constructed indefinite: walk nested elements until an end-of-contents element
				pos = lengthOut[0];
				int[] tmp = new int[1], tmpLen = new int[1], tmpVs = new int[1], tmpVe = new int[1], tmpEe = new int[1];
				while (pos < limit && parseElement(src, pos, limit, tmp, tmpLen, tmpVs, tmpVe, tmpEe)) {
					if (tmp[0] == 0 && tmpEe[0] - tmpVe[0] == 2) {
						valueEndOut[0] = tmpEe[0] - 2;
						elementEndOut[0] = tmpEe[0];
						return true;
					}
					pos = tmpEe[0];
				}
				return false;
			}
		}

		if (pos + len <= limit) {
			valueEndOut[0] = pos + len;
			elementEndOut[0] = pos + len;
			return true;
		}
		return false;
	}

	// =========================================================================
	// Public API
	// =========================================================================

	/** Number of child fields, or 0 when there are none. */
	public int getChildCount() {
		return children == null ? 0 : children.size();
	}
}
