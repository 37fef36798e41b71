/*
 * Renders one field of an encoded record as text. Given a byte buffer, an offset, a length and a
 * numeric type, format picks a layout for that type and writes decimal numbers, dotted IPv4,
 * compressed hexadecimal IPv6, length-prefixed strings, bit lists or names into the shared builder
 * out. The layouts match DNS resource-record data, for example type 6 reads two names and then
 * five 32-bit numbers. When data is null, the text instead comes from splitting origin on spaces.
 * setIndex stores the chosen field and clears out when the choice changes, because format rebuilds
 * only while out is empty and otherwise returns the earlier result. The static copyName methods
 * walk label-encoded names and follow only backward compression pointers.
 */
package app.text;

public class AddressFormatter extends BaseReader{

	/**
	 * Shared by every instance and indexed by encodedLength(). isTableValid accepts only slots 1
	 * to 255 that are non-null, so slot 0 is never consulted.
	 */
	public static NamedStringArray[] tables = new NamedStringArray[256];

	/**
	 * Starts at -1, so the first valid setIndex call always counts as a change and clears out.
	 */
	public int index = -1;
	/**
	 * Doubles as a cache: format writes into it only while its size is 0.
	 */
	public ByteArrayBuilder out = new ByteArrayBuilder();

	public AddressFormatter() {}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * When there is no valid table the bound is 0, so every index is rejected. Setting the same
	 * index again keeps the cached text in out.
	 */
	public void setIndex(int newIndex) {
		// the upper bound is the entry count of the current table, or 0 when there is none
		if (newIndex < 0 || newIndex >= (isTableValid() ? tables[encodedLength()].count : 0))
			throw new ParseException(null, 221,
					StringDecoder.xorDecode("",
					                               448, 25, 9));
		if (this.index != newIndex) {
			this.index = newIndex;
			out.reset();
		}
	}

	public final boolean isTableValid() {
		return (encodedLength() > 0 && encodedLength() < 0x100 && tables[encodedLength()] != null);
	}

    /**
     * The data, offset, type and length fields describe a record held in a byte buffer, and origin
     * supplies the text when data is null.
     */
    public byte[] data = null;
    public int offset = 0;
    public int type = 0;
    public int length = 0;
    public String origin = null;

    /**
     * Fields are written into out one after another. A case stops at the first `index == k` test
     * that matches, so an index past the last field yields the final field. The parameter shadows
     * the index field.
     */
    public byte[] format(int index) {
        if (data == null) {
            if (out.size == 0) {
                String[] parts = Strings.split(origin, " ");
                // A negative index selects the last space-separated part. An index at or beyond
                // the part count throws ArrayIndexOutOfBoundsException.
                String result = (index >= 0) ? parts[index] : parts[parts.length - 1];
                result = Strings.trim(result, new char[] { });
                out.appendRaw(Strings.pad(result, out.mode));
            }
            return out.toByteArray();
        }

        // Skipping the switch when out already holds bytes makes repeated calls cheap; setIndex or
        // the clear below forces a rebuild.
        if (out.size == 0) {
            int pos = offset;
            switch (type) {
                case 1: // IPv4
                    out.appendBytes(("" + (data[pos] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 1] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 2] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 3] & 0xFF)).getBytes());
                    break;

                // These types hold a single label sequence starting at pos, so index has no
                // effect.
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 12:
                case 19:
                case 20:
                case 39:
                    out.reset();
                    appendLabels(data, pos, out, true);
                    break;

                // The returned positions chain the fields. Two names come first, then five 4-byte
                // unsigned numbers at next1, next1+4, up to next1+16. Index 2 yields the first
                // number.
                case 6: {
                    out.reset();
                    int next = appendLabels(data, pos, out, true);
                    if (index == 0) break;

                    int next1 = appendName(data, next, out);
                    if (index == 1) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, next1, 4)).getBytes());
                    if (index == 2) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, next1 + 4, 4)).getBytes());
                    if (index == 3) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, next1 + 8, 4)).getBytes());
                    if (index == 4) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, next1 + 12, 4)).getBytes());
                    if (index == 5) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, next1 + 16, 4)).getBytes());
                    break;
                }

                case 11: // IPv4 address, protocol byte and bitmap
                    out.appendBytes(("" + (data[pos] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 1] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 2] & 0xFF)).getBytes()).appendByte((byte) '.');
                    out.appendBytes(("" + (data[pos + 3] & 0xFF)).getBytes());

                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(("" + (data[pos + 4] & 0xFF)).getBytes());

                    if (index == 1) break;

                    out.reset();
                    // lists the number of every set bit, most significant bit first
                    int count = 0;
                    // Bit numbers count from the high bit of the byte at pos+5. Example: a first
                    // bitmap byte of 0x41 has bits 0x40 and 0x01 set, giving "1 7".
                    for (int i = pos + 5; i < pos + length; i++) {
                        for (int j = 0; j < 8; j++) {
                            if ((data[i] & (0x80 >> j)) != 0) {
                                if (out.size > 0) out.appendByte((byte) ' ');
                                out.appendBytes(("" + count).getBytes());
                            }
                            count++;
                        }
                    }
                    break;

                // Each string is a length byte followed by that many bytes. With a first length of
                // 3 at pos, the second string's length byte is at pos+4.
                case 13: {
                    out.reset();
                    out.appendBytes(Strings.slice(data, pos + 1, data[pos] & 0xFF));
                    int next = (data[pos] & 0xFF) + 1 + pos;
                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(Strings.slice(data, next + 1, data[next] & 0xFF));
                    break;
                }

                case 14:
                case 17: {
                    out.reset();
                    int next = appendLabels(data, pos, out, true);
                    if (index == 0) break;

                    appendName(data, next, out);
                    break;
                }

                // A 2-byte unsigned number at pos, then a name starting at pos+2.
                case 15:
                case 18:
                case 21:
                    out.appendBytes(("" + Strings.readUnsigned(data, pos, 2)).getBytes());
                    if (index == 0) break;

                    appendName(data, pos + 2, out);
                    break;

                // Only the first length-prefixed string is read; any bytes after it are ignored.
                case 16:
                    out.reset();
                    out.appendBytes(Strings.slice(data, pos + 1, data[pos] & 0xFF));
                    break;

                // Three 2-byte numbers at pos, pos+2 and pos+4, then a name at pos+6.
                case 33:
                    out.appendBytes(("" + Strings.readUnsigned(data, pos, 2)).getBytes());
                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, pos + 2, 2)).getBytes());
                    if (index == 1) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, pos + 4, 2)).getBytes());
                    if (index == 2) break;

                    appendName(data, pos + 6, out);
                    break;

                case 35: {
                    out.appendBytes(("" + Strings.readUnsigned(data, pos, 2)).getBytes());
                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, pos + 2, 2)).getBytes());
                    if (index == 1) break;

                    out.reset();
                    // The four label items after the two 16-bit numbers are read one at a time
                    // with follow false, each starting where the previous one ended.
                    int next = appendLabels(data, pos + 4, out, false);
                    if (index == 2) break;

                    out.reset();
                    next = appendLabels(data, next, out, false);
                    if (index == 3) break;

                    out.reset();
                    next = appendLabels(data, next, out, false);
                    if (index == 4) break;

                    out.reset();
                    appendLabels(data, next, out, false);
                    break;
                }

                // Expects 16 address bytes at pos, read as eight 2-byte groups.
                case 28: { // IPv6
                    byte[] delimiter = "".getBytes();
                    byte[] prefix = "".getBytes();
                    int maxLen = 0;
                    int start = -1;
                    int currentLen = 0;
                    int currentStart = -1;

                    // find the longest run of all-zero groups
                    for (int i = 0; i < 8; i++) {
                        if (data[pos + i * 2] == 0 && data[pos + i * 2 + 1] == 0) {
                            if (currentStart == -1) {
                                currentStart = i;
                                currentLen = 1;
                            } else {
                                currentLen++;
                            }
                        } else {
                            if (currentStart != -1) {
                                // Only a strictly longer run replaces the stored one, so the first
                                // of two equal runs wins. Example: groups 0,0,1,0,0,0,2,3 give
                                // start 3 and maxLen 3.
                                if (start == -1 || currentLen > maxLen) {
                                    start = currentStart;
                                    maxLen = currentLen;
                                }
                                currentStart = -1;
                            }
                        }
                    }

                    // A run that reaches the last group has no nonzero group after it to close it,
                    // so it is checked here.
                    if (currentStart != -1 && (start == -1 || currentLen > maxLen)) {
                        start = currentStart;
                        maxLen = currentLen;
                    }
                    // A single zero group is printed normally, not collapsed.
                    if (start != -1 && maxLen < 2) start = -1;

                    boolean ipv4MappedOrCompat = false;
                    if (start == 0) {
                        // maxLen 6 means groups 0 to 5 are zero. maxLen 5 with bytes 10 and 11
                        // both 0xFF means groups 0 to 4 are zero and group 5 is all ones. In both
                        // cases the last four bytes print as dotted decimal.
                        if (maxLen == 6 || (maxLen == 5 && data[pos + 10] == (byte) 0xFF && data[pos + 11] == (byte) 0xFF)) {
                            ipv4MappedOrCompat = true;
                        }
                    }

                    if (ipv4MappedOrCompat) {
                        out.appendRaw(prefix);
                        if (maxLen == 5) {
                            out.appendRaw(StringDecoder.decode("", 515, 7, 71).getBytes());
                        }
                        out.appendBytes(("" + (data[pos + 12] & 0xFF)).getBytes()).appendByte((byte) '.');
                        out.appendBytes(("" + (data[pos + 13] & 0xFF)).getBytes()).appendByte((byte) '.');
                        out.appendBytes(("" + (data[pos + 14] & 0xFF)).getBytes()).appendByte((byte) '.');
                        out.appendBytes(("" + (data[pos + 15] & 0xFF)).getBytes());
                        break;
                    }

                    // For start 3 and maxLen 3, groups 0 to 2 are printed, then at i 3 one
                    // delimiter is written and i jumps to 6. The delimiter before group 6 then
                    // makes it doubled. A run at the front or at the end gets its second delimiter
                    // from the `i != 0` test or the `i == 8` branch.
                    for (int i = 0; i < 8; ++i) {
                        if (i == start) {
                            out.appendBytes(delimiter);
                            i += maxLen;
                            if (i == 8) {
                                out.appendBytes(delimiter);
                                break;
                            }
                        }
                        if (i != 0) {
                            out.appendBytes(delimiter);
                        }

                        int offset = pos + i * 2;
                        byte[] hex = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };

                        // leading zero digits of the group are left out
                        if ((data[offset] & 0xF0) != 0) {
                            // Leading zero digits are dropped but the final digit is always
                            // written. Example: bytes 0x00,0x5a give "5a", 0x0a,0x00 give "a00",
                            // and an all-zero group gives "0".
                            out.appendBytes(Strings.toCharBytes(hex[(data[offset] >> 4) & 0x0F]));
                        }
                        if ((data[offset] & 0xF0) != 0 || (data[offset] & 0x0F) != 0) {
                            out.appendBytes(Strings.toCharBytes(hex[data[offset] & 0x0F]));
                        }
                        if ((data[offset] & 0xFF) != 0 || (data[offset + 1] & 0xF0) != 0) {
                            out.appendBytes(Strings.toCharBytes(hex[(data[offset + 1] >> 4) & 0x0F]));
                        }
                        out.appendBytes(Strings.toCharBytes(hex[data[offset + 1] & 0x0F]));
                    }
                    break;
                }

                // Two 2-byte numbers, a 1-byte number at pos+4, then the raw remaining bytes from
                // pos+5 up to pos+length.
                case 37:
                    out.appendBytes(("" + Strings.readUnsigned(data, pos, 2)).getBytes());
                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, pos + 2, 2)).getBytes());
                    if (index == 1) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readUnsigned(data, pos + 4, 1)).getBytes());
                    if (index == 2) break;

                    out.reset();
                    out.appendRange(data, pos + 5, pos + length);
                    break;

                // The first byte is len. Example: len 8 gives 8 bytes read from pos+1, with the
                // name starting at pos+9.
                case 38:
                    int len = Strings.readUnsigned(data, pos, 1);
                    out.reset();
                    out.appendBytes(("" + len).getBytes());
                    if (index == 0) break;

                    out.reset();
                    out.appendBytes(("" + Strings.readString(data, pos + 1, 16 - len)).getBytes());
                    if (index == 1) break;

                    appendName(data, pos + 1 + 16 - len, out);
                    break;

                // Any type without a layout here raises ParseException instead of returning text.
                default:
                    throw new ParseException(null, 223, StringDecoder.decode("", 522, 41, 40));
            }
        }
        return out.toByteArray();
    }

	public String name = "";
	public int flags = 0;
	public int rr = 0;
	public String parent = null;
	public int position = 0;
	public int base = 0;
	public String path = null;

	/**
	 * Picks the table slot: rr for byte-backed instances, position for text-backed ones, where
	 * data stays null.
	 */
	public int encodedLength()
		{
		return (data == null) ? position : rr;
		}

	/**
	 * Builds a byte-backed instance. type is not set here, so it keeps its current value until
	 * assigned.
	 */
	public AddressFormatter(byte[] _Data, int _Offset, int _Length, String _Name, int _Flags, int _RR)
		{
		data = _Data;
		offset = _Offset;
		name = _Name;
		flags = _Flags;
		rr = _RR;
		length = _Length;
		}

	/**
	 * Builds a text-backed instance, where data stays null and encodedLength returns _Pos.
	 */
	public AddressFormatter(String _Parent, int _Pos, int _Base, String path)
		{
		parent = _Parent;
		position = _Pos;
		base = _Base;
		this.path = path;
		}

	/**
	 * Clears the output first, then follows pointers and every label. Returns the position just
	 * after the name in the buffer.
	 */
	static public int copyName(byte[] Response, int _Pos, ByteArrays _Output)
		{
		_Output.reset();
		return copyName(Response, _Pos, _Output, true);
		}

	static public int copyName(byte[] Response, int labelPos, ByteArrays ByteStr, boolean follow)
		{
		return copyName(Response, labelPos, ByteStr, follow, Response.length);
		}

	/**
	 * Any out-of-range read returns Response.length, which callers receive as the end position.
	 * limit shrinks at every pointer jump.
	 */
	static private int copyName(byte[] Response, int labelPos, ByteArrays ByteStr, boolean follow, int limit)
		{
		if (labelPos >= Response.length || labelPos < 0) return Response.length;

		int flag = Response[labelPos];

		// A zero length byte ends the name, and the position just past it is returned.
		if (flag == 0) return ++labelPos;

		// compression pointer: the name continues at the 14-bit offset,
		// which must lie before the pointer and before any earlier target
		if ((flag & 0xC0) != 0)
			{
			if (labelPos + 1 >= Response.length) return Response.length;
			// The low 6 bits of the first byte and all of the next byte form the target. Example:
			// 0xC0 0x0C gives 12.
			int target = (flag & 0x3F) * 256 + (Response[labelPos + 1] & 0xFF);
			// Each jump must go strictly backward and below every earlier target, which bounds the
			// recursion and rules out pointer loops.
			if (target >= labelPos || target >= limit) return Response.length;
			copyName(Response, target, ByteStr, follow, target);
			// The pointer is always the last item of a name, so the caller resumes right after its
			// two bytes, whatever the jump read.
			return labelPos + 2;
			}

		if (flag == 0) return ++labelPos;

		// Rejects a label whose length byte claims more bytes than the buffer holds.
		if (labelPos + 1 + flag > Response.length) return Response.length;

		// A dot goes between labels but not before the first one, so a name already in the output
		// is extended rather than prefixed.
		if (ByteStr.size > 0) ByteStr.append((byte)'.');
		ByteStr.append(Response, ++labelPos, labelPos + Response[labelPos - 1]);
		// With follow false only one label is copied. Example: 3 'w' 'w' 'w' at 12 returns 16, the
		// next length byte.
		if (follow == false) return labelPos + Response[labelPos - 1];
		return copyName(Response, labelPos + Response[labelPos - 1], ByteStr, follow, limit);
		}
}
