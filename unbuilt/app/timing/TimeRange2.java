package app.timing;

import util.MessageBuilder;

/**
 * A message carrying two long values, start and end, with the type code 5.
 */
public class TimeRange2 extends Message
{
    public long start;
    public long end;
    public TimeRange2()
    {
        // This matches the tag byte that write emits, so it must stay in step with the other
        // constructor and with write.
        type = 5;
    }
    
    @Override
    public String toString()
    {
        return MessageBuilder.format(new StringBuilder().append(StringDecoder.decode("", 113, 25, 37)).append(start).append(StringDecoder.decode("", 138, 16, 103)), end, "");
    }
    
    @Override
    public void read(DataStream stream)
    {
        // Fields are read in the same order write emits them: start first, then end.
        start = stream.readLong((int[])null);
        end = stream.readLong((int[])null);
    }
    
    @Override
    public void write(DataStream stream)
    {
        // read starts at the first long, so it expects the stream to be positioned past this tag
        // byte.
        stream.writeByte((byte)5);
        stream.writeLong(start);
        stream.writeLong(end);
    }
    
    public TimeRange2(long start, long end)
    {
        type = 5;
        this.start = start;
        this.end = end;
    }
}
