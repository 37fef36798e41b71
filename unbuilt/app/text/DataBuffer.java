package app.text;

import helper.PathJoiner;

import java.util.Locale;

import format.ErrorFormatter;

import builder.StreamHelper;

public class DataBuffer {
	public StringBuffer buffer = new StringBuffer();

	public DataBuffer() {
	}

	public static char toChar(byte caster) {
		int nConvert = caster;
		nConvert = nConvert & 0xff;
		return (char) nConvert;
	}

	public boolean equals(Object obj) {
		if (obj instanceof String)
			return contentEquals((String) obj);
		return super.equals(obj);
	}

	public String toString() {
		return buffer.toString();
	}

	
	public int lowerCase() {
		String strLC = buffer.toString().toLowerCase(new Locale(""));
		setString(strLC);
		return 0;
	}
	

	public int clear() {
		buffer.setLength(0);
		return 0;
	}

	public int keepPrefix(String s, int numInt) {
		if (s == null)
			s = "";
		if (numInt >= 0) {
			setString(s.substring(0, numInt));
		}
		return 0;
	}

	public boolean equalsBytes(byte[] b) {
		return ByteArrayBuilder.sameBytes(toBytes(), b);
	}
	
	public int trim() {
		int s;
		for (s = 0; charAt(s) == ' '; s++)
			;

		if (s > buffer.length())
			s = buffer.length();
		setString(buffer.substring(s));
		int e = buffer.length();

		for (; e > 0; e--) {
			if (charAt(e - 1) != ' ') {
				break;
			}
		}

		return setLength(e);
	}

	public int setBytes(byte[] b) {
		if (b == null) {
			clear();
			return 0;
		}

		setString(bytesToString(b, 0, b.length));

		return 0;
	}

	public int dropFirst(int numInt) {
		String s = buffer.substring(numInt);
		setString(s);
		return 0;
	}

	public int setString(String s) {
		if (s == null)
			s = "";
		buffer.setLength(0);
		buffer.append(s);
		return 0;
	}

	public static byte[] stringToBytes(String s) {
		byte[] d = new byte[s.length()];
		for (int i = 0; i < s.length(); i++)
			d[i] = (byte) s.charAt(i);
		return d;
	}

	public int setBytesPrefix(byte[] b, int size) {
		if (b == null) {
			clear();
		} else {
			if (size >= 0)
				setString(bytesToString(b, 0, size));
		}
		return 0;
	}

	public int toInt() {
		int ret = 0;

		String s = buffer.toString();
		if (s == null)
			return 0;
		if (s.length() == 0)
			return 0;
		int counter = 0;
		int f = 1;
		if ('-' == s.charAt(0)) {
			f = -1;
			counter++;
		}
		for (; counter < s.length(); counter++) {
			if (s.charAt(counter) >= '0' && s.charAt(counter) <= '9') {
				ret = (ret * 10) + (s.charAt(counter) - '0');
			} else {
				break;
			}
		}
		ret = f * ret;
		return ret;
	}
	
	public int appendString(String s) {
		if (s == null) return 0;
		buffer.append(s);
		return 0;
	}
	

	public boolean startsWith2(String s) {
		if (s == null)
			s = "";
		return buffer.toString().startsWith(s);
	}

	public int appendPrefix(String s, int len) {
		if (len > 0)
			buffer.append(s.substring(0, len));
		return 0;
	}

	public void wipe() {
		int len = buffer.length();
		for (int i = 0; i < len; i++) {
			buffer.setCharAt(i, '\u0000');
		}
		buffer.delete(0, len);
	}

	public int appendChar(char c) {
		buffer.append(c);
		return 0;
	}

	public int appendBytes(byte[] b) {
		if (b == null)
			return 0;
		buffer.append(bytesToString(b, 0, b.length));
		return 0;
	}

	public long toLong() {
		long ret = 0;

		String s = buffer.toString();
		if (s == null)
			return 0;
		if (s.length() == 0)
			return 0;
		int counter = 0;
		long f = 1;
		if ('-' == s.charAt(0)) {
			f = -1;
			counter++;
		}
		for (; counter < s.length(); counter++) {
			if (s.charAt(counter) >= '0' && s.charAt(counter) <= '9') {
				ret = (ret * 10) + (s.charAt(counter) - '0');
			} else {
				break;
			}
		}
		ret = f * ret;
		return ret;
	}

	public int length() {
		return buffer.length();
	}

	public int appendByte(byte b) {
		buffer.append(toChar(b));
		return 0;
	}

	public boolean contains(String s) {
		if (buffer.indexOf(s) < 0)
			return false;
		return true;
	}

	public int setLength(final int len) {
		if (buffer.length() == len) {
			return 0;
		}
		if (buffer.length() > len) {
			return keepRange(0, len);
		}
		for (int i = buffer.length(); i < len; i++) {
			appendChar(' ');
		}
		return 0;
	}

	public byte[] toBytes() {
		return stringToBytes(buffer.toString());
	}

	public int appendBytesPrefix(byte[] b, int lenb) {
		if (lenb > 0)
			buffer.append(bytesToString(b, 0, lenb));
		return 0;
	}

	public boolean contentEquals(String s) {
		if (s == null)
			s = "";
		return buffer.toString().equals(s);
	}

	public int appendInt(int num) {
		buffer.append("" + num);
		return 0;
	}

	public char charAt(int p) {
		if (p >= buffer.length())
			return (char) 0;
		return buffer.charAt(p);
	}

	public int keepRange(int s, int e) {
		setString(buffer.substring(s, e));
		return 0;
	}

	public String substringFrom(int s) {
		if (s < 0 || s >= buffer.length())
			return "";
		String t = buffer.substring(s);
		return t;
	}

	public int indexOfChar(char c) {
		return buffer.indexOf("" + c);
	}
	

	public boolean matches(String s) {
		if (s == null)
			s = "";
		return Strings.matches(buffer.toString(), s);
	}

	public int setByteAt(int offset, byte b) {
		if (buffer.length() <= offset)
			setLength(offset + 1);
		buffer.setCharAt(offset, toChar(b));
		return 0;
	}

	public int replaceAll(String find, String replace) {
		if (find == null || find.length() == 0)
			return 0;
		int d = 0;
		while (d >= 0) {
			d = buffer.indexOf(find, d);
			if (d >= 0) {
				buffer.replace(d, d + find.length(), replace);
				d += replace.length();
			}
		}
		return 0;
	}

	public byte[] toBytesFrom(int s) {
		if (s < 0 || s >= buffer.length())
			return null;
		String t = substringFrom(s);
		return stringToBytes(t);
	}
	
	/** Appends a hex dump of the bytes, 16 per line with offset and printable characters. */
	public int hexDump(byte[] b) {
		int lenb = b.length;
		
		if (b.length == 0) return 0;
		final byte[] ttb = new byte[] {
				(byte)'0', (byte)'1', (byte)'2', (byte)'3',
				(byte)'4', (byte)'5', (byte)'6', (byte)'7',
				(byte)'8', (byte)'9', (byte)'A', (byte)'B',
				(byte)'C', (byte)'D', (byte)'E', (byte)'F'
		};
		byte[] ll = Strings.toBytes(StringDecoder.xorDecode(""
			,0, 67, 65));
		byte[] a = Strings.copyRange(ll, 0, ll.length);
		int alt = ((lenb + 15) >> 4) << 4;
		for (int p = 0; p < alt; p++) {
			for (int cc = 0; cc < 16; cc++) {
				if (p < lenb) {
					int t = ((int)b[p]) & 0x0000ff;
					int t1 = t>> 4;
					int t2 = t & 0xf;
					int at = cc * 3;
					int at2 = cc + 51;
					a[at] = ttb[t1];
					a[at + 1] = ttb[t2];
					if (b[p] < 0x20 || b[p] > 0x7e) {
						a[at2] = '.';
					} else {
						a[at2] = b[p];
					}
				}
				p++;
			}
			p--;
			if (Strings.isEmpty("")) {
			} else {
				appendString("");
			}
			appendString(Strings.toHex(p - 15, 4, true));
			appendString("  ");
			appendString(Strings.fromBytes(a));
			if (p + 1 < lenb) appendString("\r\n");
			a = Strings.copyRange(ll, 0, ll.length);
		}
		
		return 0;
	}

	public String asString() {
		return buffer.toString();
	}

	public int appendBuffer(DataBuffer db) {
		appendPrefix(db.buffer.toString(), db.buffer.length());
		return 0;
	}

	public int appendRepeated(int size, byte b) {
		char nEach = DataBuffer.toChar(b);
		while (size > 0) {
			buffer.append(nEach);
			size--;
		}
		return 0;
	}

	public int appendRange(byte[] b, int o, int lenb) {
		byte[] d = Strings.convert(8, b, o, lenb, true);
		appendString(new String(d));
		return 0;
	}

	public static String repeat(char c, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(c);
		}
		return sb.toString();
	}
	
	public static long toUnsignedLong(Object o, boolean unsigned) {
	    if (o instanceof Integer) {
	        int value = (Integer) o;
	        return unsigned ? (value & 0xFFFFFFFFL) : value;
	    } else if (o instanceof Short) {
	        short value = (Short) o;
	        return unsigned ? (value & 0xFFFFL) : value;
	    } else if (o instanceof Character) {
	        char value = (Character) o;
	        return unsigned ? (value & 0xFFFFL) : value;
	    } else if (o instanceof Long) {
	        return (Long) o;
	    } else if (o instanceof Byte) {
	        return ((Byte) o) & 0xFF;
	    } else {
	        throw new ParseException(null, 0, StringDecoder.xorDecode(""
	                , 138, 23, 113) + o.toString()
	                + "");
	    }
	}

	
	/** printf-style formatting of the given arguments. */
	public static String format(String format, Object... args) {
		StringBuilder result = new StringBuilder();
		int argIndex = 0;

		for (int i = 0; i < format.length(); i++) {
			char ch = format.charAt(i);
			if (ch == '%' && i != format.length() - 1) {
				if (format.charAt(i + 1) == '%') {
					result.append('%');
					i++;
				} else {
					int start = i;
					char overSigned = 0;
					if (format.charAt(i + 1) == '-' || format.charAt(i + 1) == '+' || format.charAt(i + 1) == ' '
							|| format.charAt(i + 1) == '#' || format.charAt(i + 1) == '0') {
						i++;
						overSigned = format.charAt(i);
					}

					int width = -1;
					if (format.charAt(i + 1) >= '0' && format.charAt(i + 1) <= '9') {
						width = format.charAt(i + 1) - '0';
						i++;
						while (i + 1 < format.length() && format.charAt(i + 1) >= '0' && format.charAt(i + 1) <= '9') {
							width = width * 10 + (format.charAt(i + 1) - '0');
							i++;
						}
					}

					int precision = -1;
					if (format.charAt(i + 1) == '.') {
						if (format.charAt(i + 2) >= '0' && format.charAt(i + 2) <= '9') {
							precision = format.charAt(i + 2) - '0';
							i += 2;
							while (i + 1 < format.length() && format.charAt(i + 1) >= '0' && format.charAt(i + 1) <= '9') {
								precision = precision * 10 + (format.charAt(i + 1) - '0');
								i++;
							}
						} else {
							i++;
						}
					}

					char specifier = format.charAt(i + 1);
					boolean valid = false;
					String modifier = "";
					
					if (specifier == 'h') {
						if (format.charAt(i + 2) == 'h') {
							i += 2;
						} else {
							i += 1;
						}
						specifier = format.charAt(i + 1);
						if (specifier == 'd' || specifier == 'i' || specifier == 'u' || specifier == 'o' || specifier == 'x' || specifier == 'X' || specifier == 'n') {
							valid = true;
						}
					} else if (specifier == 'l') {
						if (format.charAt(i + 2) == 'l') {
							modifier = "";
							i += 2;
						} else {
							modifier = "";
							i += 1;
						}
						specifier = format.charAt(i + 1);
						if (specifier == 'd' || specifier == 'i' || specifier == 'u' || specifier == 'o' || specifier == 'x' || specifier == 'X' || specifier == 'n' || (specifier == 'c' || specifier == 's') && modifier.equals("")) {
							valid = true;
						}
					} else if (specifier == 'j' || specifier == 'z' || specifier == 't') {
						i++;
						specifier = format.charAt(i + 1);
						if (specifier == 'd' || specifier == 'i' || specifier == 'u' || specifier == 'o' || specifier == 'x' || specifier == 'X' || specifier == 'n') {
							valid = true;
						}
					} else if (specifier == 'L') {
						i++;
						specifier = format.charAt(i + 1);
						if (specifier == 'f' || specifier == 'F' || specifier == 'e' || specifier == 'E' || specifier == 'g' || specifier == 'G' || specifier == 'a' || specifier == 'A') {
							valid = true;
						}
					} else if (specifier == 'd' || specifier == 'i' || specifier == 'u' || specifier == 'o' || specifier == 'x' || specifier == 'X' || specifier == 'n' || specifier == 'f' || specifier == 'F' || specifier == 'e' || specifier == 'E' || specifier == 'g' || specifier == 'G' || specifier == 'a' || specifier == 'A' || specifier == 'c' || specifier == 's') {
						valid = true;
					}

					if (!valid) {
						throw new ParseException(null, 0, ErrorFormatter.decodeAppend(""
								, 119, 19, 35, new StringBuilder().append(StringDecoder.xorDecode("", 94, 25, 63)).append(format.substring(start, i + 2))));
					}

					String outStr = "";
					Object arg = args[argIndex];
					if (specifier == 's') {
						outStr = "" + arg;
						if (outStr.length() == 0) {
							argIndex++;
							i++;
							continue;
						}
					} else if (specifier == 'c') {
						if (arg instanceof Character) {
							outStr = arg.toString();
						} else if (arg instanceof Integer) {
							int charValue = (Integer) arg;
							if (charValue >= 0 && charValue <= 0xFFFF) {
								outStr = "" + (char) (charValue & 0xFFFF);
							}
						}
					} else if (specifier == 'd' || specifier == 'i') {
						long_value: {
							long value = toUnsignedLong(arg, false);
							outStr = value + "";
							if (outStr.length() > 0 && (overSigned == ' ' || overSigned == '+') && outStr.charAt(0) != '-') {
								outStr = overSigned + outStr;
							}
						}
					} else if (specifier == 'x' || specifier == 'o' || specifier == 'X' || specifier == 'u') {
						long_value: {
							long value = toUnsignedLong(arg, true);
							if (specifier == 'o') {
								outStr = Long.toOctalString(value);
							} else if (specifier == 'u') {
								outStr = Long.toUnsignedString(value);
							} else {
								outStr = Long.toHexString(value);
							}
							if (overSigned == '#') {
								outStr = PathJoiner.join(new StringBuilder(), specifier == 'o' ? "" : "", outStr);
							}
							if (specifier == 'X') {
								outStr = outStr.toUpperCase();
							}
						}
					} else if (specifier == 'f' || specifier == 'F' || specifier == 'e' || specifier == 'E' || specifier == 'g' || specifier == 'G' || specifier == 'a' || specifier == 'A') {
						double value;
						if (arg instanceof Float) {
							value = (Float) arg;
						} else if (arg instanceof Double) {
							value = (Double) arg;
						} else {
							throw new ParseException(null, 0, StringDecoder.xorDecode(""
									, 67, 27, 118));
						}
						outStr = value + "";
						if (specifier != 'f' && specifier != 'F') {
							outStr = String.format("%" + (precision >= 0 ? "." + precision : "") + specifier, value);
						} else if (precision >= 0) {
							outStr = String.format(ErrorFormatter.insertNumber(precision, "", ""), value);
						}
					}

					if (outStr.length() > 0) {
						if (width > outStr.length()) {
							if (overSigned == '-') {
								outStr = StreamHelper.newBuilder(outStr).append(repeat(' ', width - outStr.length())).toString();
							} else if (overSigned == '0') {
								outStr = repeat('0', width - outStr.length()) + outStr;
							} else if (overSigned == 0) {
								outStr = repeat(' ', width - outStr.length()) + outStr;
							}
						}

						argIndex++;
						result.append(outStr);
						i++;
						continue;
					}

					// a conversion that produced no output is rejected
					throw new ParseException(null, 0, ErrorFormatter.decodeAppend(""
							, 119, 19, 35, new StringBuilder().append(StringDecoder.xorDecode("", 94, 25, 63)).append(format.substring(start, i + 2))));
				}
			} else {
				result.append(ch);
			}
		}

		return result.toString();
	}

	public static String bytesToString(byte[] b, final int s, final int len) {
		StringBuffer skModuleSub;
		skModuleSub = new StringBuffer();
		int l = s + len;
		for (int p = s; p < l; p++) {
			if (p < b.length) {
				skModuleSub.append(toChar(b[p]));
			}
		}
		return skModuleSub.toString();
	}
}
