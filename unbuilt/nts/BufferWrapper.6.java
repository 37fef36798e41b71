package nts;

public class BufferWrapper extends BaseReader {
    public byte[] buffer;
    public int offset;
    public StreamState2 owner;
    public ByteArrayBuilder source;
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
}
