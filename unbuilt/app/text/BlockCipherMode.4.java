package app.text;

public class BlockCipherMode extends Config
{
    public ByteStringBuilder chainState = new ByteStringBuilder();
    public ByteStringBuilder buffer = new ByteStringBuilder();
    public int mode = 0;
    public int cipherId;
    public int m_size;
    public int aspect;
    public ModeParameters parameters;
    public int finished;
    public long totalBytes;
    public int count;
    public int length;
    public int flag;
    public int orient;
    public int cipherSubType;

    // Validates the settings for the selected cipher and describes them in a buffer
    public final DataBuffer collectErrors()
    {
        DataBuffer buf = new DataBuffer();
        if(cipherId == 7){
            if(Config.frozen)
                throw new ParseException(0, Strings.decode("", 534, 44, 5));
            if(mode == 0){
                if(getSize() > 2048 && (cipherSubType == 0 || cipherSubType == 3 || cipherSubType == 4))
                    throw new ParseException(null, 119, Strings.decode("", 578, 20, 119));
            } else
            {
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 598, 13, 17), new Object[] {
                    Integer.valueOf(length)
                }));
                if(mode == 1){
                    buf.appendBuffer(DataBuffer.format(Strings.decode("", 611, 17, 93), new Object[] {
                        Integer.valueOf(count)
                    }));
                    return buf;
                }
            }
        } else
        {
            if(cipherId == 12){
                if(Config.frozen)
                    throw new ParseException(0, Strings.decode("", 628, 48, 88));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 676, 20, 106), new Object[] {
                    Integer.valueOf(orient)
                }));
                if(aspect != 8 && aspect != 12 && aspect != 20)
                    throw new ParseException(null, 130, Strings.decode("", 696, 42, 88));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 738, 15, 2), new Object[] {
                    Integer.valueOf(aspect)
                }));
                return buf;
            }
            if(cipherId == 11){
                if(flag != 0 && flag != 1)
                    throw new ParseException(null, 101, Strings.decode("", 753, 27, 105));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 780, 21, 24), new Object[] {
                    Integer.valueOf(flag)
                }));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 801, 26, 94), new Object[] {
                    Long.valueOf(totalBytes)
                }));
            }
        }
        return buf;
    }

    // An explicit size wins over the computed one
    public int getSize()
    {
        if(m_size == 0)
            return computedSize();
        else
            return m_size;
    }

    public byte[] getOutput()
    {
        return buffer.buffer.getText();
    }

    public final boolean isFinished()
    {
        return finished != 0;
    }
}
