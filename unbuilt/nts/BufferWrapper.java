package nts;

// Members used here, declared elsewhere in this class:
//   public final int readUnsignedByte2()
//   public byte[] readString2()
public class BufferWrapper extends BaseReader {
    public ByteArrayBuilder source;

    // Tag 23 parses with the flag set, tag 24 without it; any other tag is rejected.
    public DateFormatter readValue() {
        int tag = readUnsignedByte2();
        if (tag == 23) {
            return DateFormatter.parse(Strings.decodeBytes(readString2()), true);
        }
        if (tag != 24) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    1635, 33, 26));
        }
        return DateFormatter.parse(Strings.decodeBytes(readString2()), false);
    }

    public StreamState2 owner;

    /**
     * Tells whether the owning stream still has data to read. When the stream's size is
     * unknown, the next two bytes are peeked and a pair of zero bytes marks the end.
     */
    public boolean hasRemaining() {
        if (owner == null) throw new ParseException(null, 446, StringDecoder.xorDecode("", 991, 66, 5));
        if (owner.isSizeUnknown()) {
            byte[] peek = readBytes(0, 2);
            return peek[0] != 0 || peek[1] != 0;
        }
        return owner.startOffset < owner.declaredLength;
    }

    public int limit = 0;

  // Throws when fewer than size units are left.
  public final void requireSize(int size) {
    if (remaining() < size) {
      throw new ParseException(null, 447, StringDecoder.xorDecode("", 498, 39, 71));
    }
  }


    public String readString() {
        int c = readTypeCode();
        // type codes 23 and 24 both carry string bytes
        if (c == 23) {
            return Strings.bytesToString(readStringBytes());
        }
        if (c != 24) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    1602, 33, 53));
        }
        return Strings.bytesToString(readStringBytes());
    }

    public final int readUnsignedByte() {
        return readBytes(1)[0] & 0xff;
    }

    public boolean readBoolean() {
        byte[] headerAndValue = peekBytes(0, 3);

        if (headerAndValue[0] != (byte) 0x01) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1278, 24, 47));
        }

        if (headerAndValue[1] != (byte) 0x01) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1302, 36, 80));
        }

        byte value = headerAndValue[2];
        if (value != (byte) 0x00 && (value & 0xFF) != 0xFF) {
            throw new ReaderException(null, 0x01BE, StringDecoder.xorDecode("", 1338, 35, 72));
        }
        // Consume the three bytes that were checked above
        readBytes(3);

        return (headerAndValue[2] & 0xFF) == 0xFF; // true (0xFF) / false (0x00)
    }

    public byte[] buffer = Buffers.DEFAULT_BYTES;
    public int offset = 0;
    // The leading byte may not exceed 7; the bytes after it are returned.
    public byte[] readPayload() {
        byte[] data = readString2();
        if (data.length == 0 || data[0] > 7)
        {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 0x480, 0x1e, 0x08));
        }
        if (data.length == 1)
        {
            return Config.EMPTY_BYTES;
        }
        int len = data.length - 1;
        byte[] newBuff = new byte[len];
        System.arraycopy(data, 1, newBuff, 0, len);
        return newBuff;
    }
    public final byte[] readBytes(int len)
    {
        requireSize(len);
        byte[] fragment = Strings.copyRange(buffer, offset, len);
        offset += len;
        {
            StreamState2 parent = owner;
            while (parent != null)
            {
                parent.startOffset += (long) len;
                parent = parent.inner;
            }
        }

        ByteArrayBuilder tee = source;
        if (tee != null)
        {
            tee.append(fragment);
        }
        return fragment;
    }
    public final int readUnsignedByte2()
    {
        return (readBytes(0,1)[0] & 0x000000FF);
    }

  /**
   * current read position in {@link #buffer}
   */

  /**
   * bytes being read
   */

  /**
   * end of the readable bytes in {@link #buffer}
   */

  /**
   * Reads a byte string whose length is given, or, when the length is
   * indefinite, one that is terminated by two zero bytes. Flag 0x20 does
   * not allow an indefinite length.
   */
  public byte[] readString2() {
    final int flags = readUnsignedByte();
    long length = readLength();
    int index = offset;
    if (length == -1L) {
      if ((flags & 0x20) != 0) {
        throw new ParseException(null, 446,
            StringDecoder.decode("",
                1057, 49, 43));
      }
      while (index < limit - 1) {
        if (buffer[index] == 0 && buffer[index + 1] == 0) {
          break;
        }
        index++;
      }
      if (index + 1 >= limit) {
        throw new ParseException(null, 446,
            StringDecoder.decode("",
                569, 40, 55));
      }

      byte[] read = readBytes(index - offset);

      // Skip the two terminating zero bytes
      readBytes(2);

      return read;
    }
    if (length > Integer.MAX_VALUE) {
      throw new ParseException(null, 446,
          StringDecoder.decode("",
              1106, 46, 92));
    }
    else {
      return readBytes((int) length);
    }
  }


    public void validate() {
        if(owner != null && owner.bufferPos != 48) {
            throw new ParseException(null,446,StringDecoder.decode("", 817, 38, 112));
        }else{
            pop();
        }
    }

    public final int remaining() {
        return limit - offset;
    }



    public void validateHeader() {
        StreamState2 current = owner;
        if (current != null && current.bufferPos != 49) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 855, 33, 25));
        }
        pop();
    }

    // Returns up to bytes bytes starting at offset, clamped to what remains.
    public final byte[] readChunk(int offset, int bytes) {
        if (offset >= remaining()) return Config.EMPTY_BYTES;
        if (offset + bytes > remaining()) {
            bytes = remaining() - offset;
        }
        requireSize(offset + bytes);
        return Strings.slice(buffer, this.offset + offset, bytes);
    }



    /** Stack of pending chunk positions; the last entry is read next. */
    public int[] sizes = null;

    public byte[] popBlock() {
        if (source == null) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 644, 38, 70));
        }

        byte[] block = source.readChunk(sizes[sizes.length - 1], source.base);
        int newLength = sizes.length - 1;
        int[] newSizes = new int[newLength];
        System.arraycopy(sizes, 0, newSizes, 0, sizes.length - 1);
        sizes = newSizes;
        if (newLength == 0) {
            sizes = null;
            source = null;
        }
        return block;
    }

    public BufferWrapper(byte[] buffer, int start) {
        setInput(buffer, start);
    }

  public int[] arcs;

  public void pop() {
    StreamState2 state = owner;
    if (state == null)
      throw new StreamFormatException(null, 446, StringCipher.decode("", 609, 35, 54));
    owner = state.inner;
    if (state.isSizeUnknown())
      readBytes(2);
  }

  public final byte[] readBytes(int skip, int n) {
    requireSize(skip + n);

    return ByteUtils.slice(buffer, offset + skip, n);
  }

  public void setInput(byte[] buffer, int offset) {
    this.buffer = buffer;
    this.offset = offset;
    this.limit = buffer.length;
  }

  public void push() {
    if (source == null) {
      source = new ByteArrayBuilder(256);
      arcs = new int[]{0};
    } else {
      int[] tmp = new int[arcs.length + 1];
      for (int i = 0; i < arcs.length; ++i)
        tmp[i] = arcs[i];
      tmp[arcs.length] = source.count;
      arcs = tmp;
    }
  }
}
