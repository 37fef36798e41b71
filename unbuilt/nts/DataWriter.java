package nts;

import java.io.ByteArrayOutputStream;
import java.util.Vector;
import java.io.IOException;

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
	// Start offsets of the constructed elements that are still open
	public Vector<Integer> openStarts = new Vector<>();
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
		int[] values = new int[255];
		int length = s.length();
		int pos = 0;
		int count = 0;
		while (pos < length) {
			while (pos < length && !Character.isDigit(s.charAt(pos))) pos++;
			int end;
			for (end = pos; end < length && Character.isDigit(s.charAt(end)); end++);
			if (pos != end) {
				values[count] = (int) Long.parseLong(s.substring(pos, end));
				pos = end;
				count++;
			} else {
				pos = end;
			}
		}
		int[] result = new int[count];
		System.arraycopy(values, 0, result, 0, count);
		return result;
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

    public boolean started = false;
    public boolean paired = true;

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


    // Reads a big-endian two's-complement integer of 'length' bytes; bytes beyond
    // the fourth must be zero.
    public int readSignedInteger() {
        readHeader();
        int result;
        if (length > 4) {
            for (int i = 0; i < length - 4; i++) {
                result = readUnsignedByte();
                if (result != 0) {
                    throw new ParseException(null, 446, StringDecoder.xorDecode(
                        "",
                        13, 15, 59));
                }
            }
        }
        if (position >= limit) {
            throw new ParseException(null, 447, StringDecoder.xorDecode(
                "",
                302, 13, 38));
        }
        result = (buffer[position] & 0x80) != 0 ? -1 : 0;
        for (int i = length > 4 ? length - 4 : 0; i < length; i++) {
            result = (result << 8) | readUnsignedByte();
        }
        return result;
    }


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
		openStarts.clear();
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



  public byte[] readBytes() {
    readHeader();
    if (!atEnd) {
      // Primitive: return value bytes
      if (length < 0 || position < 0 || length > buffer.length - position) {
        throw new ParseException(null, 447, TextCipher.decode("", 73, 13, 4));
      }
      byte[] value = new byte[length];
      System.arraycopy(buffer, position, value, 0, length);
      position += length;
      return value;
    } else {
      if ((tag2 | 0x20) == 0) {
        throw new ParseException(null, 446, TextCipher.decode("", 86, 15, 58));
      }
      // Constructed: reassemble value from segments
      position -= 2;
      readHeader();
      DataWriter sub = new DataWriter(buffer, tag2, this);
      sub.position = position;
      if (!atEnd) sub.limit = position + length;
      ByteArrayBuilder sb = new ByteArrayBuilder(256);
      while (!sub.isExhausted()) sb.append(sub.readBytes());
      if (!sub.isExhausted()) {
        throw new ParseException(null, 446, TextCipher.decode("", 58, 15, 95));
      }
      if (sub.closed2) sub.position += 2;
      if (sub.parent != null) sub.parent.position = sub.position;
      return sb.toByteArray();
    }
  }


   public void writePositiveBytes(byte[] bytes, int valueLen) {
      if (bytes != null && bytes.length != 0) {
         byte[] dest = new byte[bytes.length + 1];
         dest[0] = 0;
         System.arraycopy(bytes, 0, dest, 1, bytes.length);
         this.writeBytes(dest, valueLen);
      } else {
         throw new ParseException((Throwable)null, 445, StringDecoder.xorDecode("", 358, 15, 13));
      }
   }

   public void writeRaw(byte[] bytes) {
      try {
         this.out.write(bytes);
      } catch (IOException e) {
         throw new ParseException(e, ParseException.describe(e));
      }
   }

   public void encodeAll() {
      this.parseChildren();

      for(int i = 0; i < this.getChildCount(); ++i) {
         this.getChild(i).encodeAll();
      }

   }

   public DataWriter findChildByTag(int tagNumber) {
      for(int i = 0; i < this.getChildCount(); ++i) {
         if (this.getChild(i).tag2 == tagNumber) {
            return this.getChild(i);
         }
      }

      return null;
   }

   public void writeObjectIdentifier(String node) {
      int[] values = parseDigits(node);
      this.writeOid(values, 6);
   }

   public void advance(int tagNum) {
      if (tagNum < this.bitIndex) {
         this.mark = 0;
         this.bitIndex = 0;
      }

      this.position = this.mark;

      while(this.bitIndex < tagNum) {
         this.readHeader();
         this.position = this.position + this.length;
         ++this.bitIndex;
      }

      this.mark = this.position;
   }

   // Drops redundant leading sign bytes, then writes the header and the remaining big-endian bytes.
   public void writeLength(int lengthBytes, int tag) {
      int mask = 4;

      while(((lengthBytes & -8388608) == 0 || (lengthBytes & -8388608) == -8388608) && mask > 1) {
         --mask;
         lengthBytes <<= 8;
      }

      try {
         this.writeTagAndLength(this.out, tag, mask);
      } catch (IOException e) {
         throw new ParseException(e, ParseException.describe(e));
      }

      while(mask > 0) {
         this.out.write((byte)((lengthBytes & -16777216) >>> 24));
         lengthBytes <<= 8;
         --mask;
      }

   }

    /** Source data */
    /** Start offset in buffer */
    /** End offset in buffer */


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

/**
 * Builds DER encodings into an output stream and checks the structure of DER-encoded bytes.
 */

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


    /**
     * Locates the bounds of the tag-length-value element that starts at {@code pos}.
     * Fills in the tag, the start and end of its value, and the start and end of
     * the whole element. Returns false if the element does not end before {@code end}.
     */
    public final boolean findElementEnd(
    	int pos,
    	int end,
    	int[] tag,
    	int[] valueStart,
    	int[] valueEnd,
    	int[] startPos,
    	int[] endPos)
    {
    	startPos[0] = pos;
    	if (pos < 0 || end - pos < 2)
    	{
    		return false;
    	}
    	int tagByte = tag[0] = buffer[pos] & 0xff;
    	int p = pos + 2;
    	byte lenByte = buffer[pos + 1];
    	int len = lenByte & 0xff;

    	// End-of-contents marker
    	if (tagByte == 0 && len == 0)
    	{
    		valueStart[0] = p;
    		valueEnd[0] = p;
    		endPos[0] = p;
    		return true;
    	}

    	// Determine length
    	boolean indefinite;
    	if ((lenByte & 0x80) > 0)
    	{
    		byte count = (byte) (lenByte & 0x7f);

    		if (count > 4)
    		{
    			throw new ParseException(null, 446,
    					StringDecoder.decode("", 449, 15, 120));
    		}

    		len = 0;
    		if (count == 0)
    		{
    			indefinite = true;
    		}
    		else
    		{
    			if (count > end - p)
    			{
    				return false;
    			}
    			for (int i = 0; i < count; i++, p++)
    			{
    				len = len << 8 | buffer[p] & 0xff;
    			}
    			indefinite = false;
    		}
    	}
    	else // Short
    	{
    		indefinite = false;
    	}

    	if (len < 0)
    	{
    		throw new ParseException(null, 446,
    				StringDecoder.decode("", 464, 15, 109));
    	}

    	valueStart[0] = p;
    	if (indefinite)
    	{
    		// Constructed: walk the children until an end-of-contents element
    		if ((tag[0] & 0x20) == 32)
    		{
    			int[] childTag = { 0 };
    			int[] childValueStart = { 0 };
    			int[] childValueEnd = { 0 };
    			int[] childStart = { 0 };
    			int[] childEnd = { 0 };
    			for (; p < end && findElementEnd(p, end, childTag, childValueStart, childValueEnd, childStart, childEnd); p = childEnd[0])
    			{
    				if (childTag[0] == 0)
    				{
    					int e = childEnd[0];
    					if (e - childStart[0] == 2)
    					{
    						valueEnd[0] = e - 2;
    						endPos[0] = childEnd[0];
    						return true;
    					}
    				}
    			}
    			return false;
    		}

    		// Primitive: scan for the two terminating bytes
    		int next;
    		for (; p < end - 1; p = next)
    		{
    			byte b1 = buffer[p];
    			next = p + 1;
    			byte b2 = buffer[next];

    			if (b1 == 0 && b2 == 0)
    			{
    				valueEnd[0] = p;
    				endPos[0] = p + 2;
    				return true;
    			}
    		}
    		return false;
    	}

    	// Definite length
    	if (len <= end - p)
    	{
    		int valueEndPos = p + len;
    		valueEnd[0] = valueEndPos;
    		endPos[0] = valueEndPos;
    		return true;
    	}
    	return false;
    }

// Handles constructed element tags and their definite or indefinite lengths, writing into the
// output stream.

    public void beginConstructed(int tag) {
        openStarts.addElement(out.size());
        try {
            // Tag followed by a placeholder length byte (0x80, indefinite length)
            out.write(new byte[] { (byte) tag, -128 });
        } catch (Exception e) {
            throw new ParseException(e, ParseException.describe(e));
        }
    }

    public void endConstructed(boolean useIndefiniteLength) {
        if (openStarts.size() <= 0) {
            throw new ParseException(null, 445,
                    StringDecoder.xorDecode("",
                    479, 19, 98));
        }
        int len2;
        int start = openStarts.lastElement();
        openStarts.removeElementAt(openStarts.size() - 1);
        if (useIndefiniteLength) {
            try {
                // End-of-contents marker
                out.write(new byte[] { 0, 0 });
                return;
            } catch (Exception e) {
                throw new ParseException(e, ParseException.describe(e));
            }
        }
        int contentStart = start + 2;
        int contentLength = out.size() - contentStart;
        byte[] encoded = out.toByteArray();
        if (contentLength < 128) {
            // Short form: the length fits in the placeholder byte
            len2 = start + 1;
            encoded[len2] = (byte) contentLength;
        } else {
            // Long form: insert the length bytes after the placeholder
            byte[] lengthBytes = new byte[4];
            int lengthByteCount = 0;
            len2 = contentLength;
            while (len2 > 0) {
                lengthBytes[3 - lengthByteCount] = (byte) (len2 & 255);
                len2 >>= 8;
                lengthByteCount++;
            }
            encoded[start + 1] = (byte) (lengthByteCount | 128);
            byte[] newBuf = new byte[(encoded.length + lengthByteCount)];
            System.arraycopy(encoded, 0, newBuf, 0, contentStart);
            System.arraycopy(lengthBytes, 4 - lengthByteCount, newBuf, contentStart, lengthByteCount);
            System.arraycopy(encoded, contentStart, newBuf, contentStart + lengthByteCount, encoded.length - (start + 2));
            encoded = newBuf;
        }
        out.reset();
        try {
            out.write(encoded);
        } catch (Exception e2) {
            throw new ParseException(e2, ParseException.describe(e2));
        }
    }
}
