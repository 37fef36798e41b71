/*
 * Carries a start and end value as a message of type 17; writeFields emits the type byte and then
 * both longs, while readFields reads back only the two longs.
 */
package app.timing;

import p1.MessageBuilder;

/**
 * Basic time range message containing start and end.
 */
public class TimeRange extends Message {
    public TimeRange()
    {
        type = 17;
    }

    public long start;
    public long end;

    @Override
    public String toString()
    {
        return MessageBuilder.build(new StringBuilder()
                .append(StringDecoder.decode("", 281, 28, 97)).append(start)
                .append(StringDecoder.decode("", 309, 17, 67)), end, "");
    }

    @Override
    public void readFields(DataStream cs)
    {
        // Must read start before end to mirror the order writeFields uses.
        start = cs.readLong((int[]) null);
        end = cs.readLong((int[]) null);
    }

    @Override
    public void writeFields(DataStream out)
    {
        // This tag byte equals the type both constructors assign.
        out.writeByte((byte) 17);

        out.writeLong(start);
        out.writeLong(end);
    }

    public TimeRange(long start, long end) {
        this.type = 17;
        this.start = start;
        this.end = end;
    }
}
