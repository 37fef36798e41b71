/*
 * Holds three long values as a message of type 4. It is written as a type byte followed by the
 * three longs in order, and read back as the three longs alone. Its text form is built from
 * decoded labels.
 */
package app.timing;

import util.MessageBuilder;

public class LongTriplet extends Message {

    public long first;
    public long second;
    public long third;

    public LongTriplet() {
        this.type = 4;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
            .append(Messages.decode("", 59, 25, 11))
            .append(first);
        sb
            .append(Messages.decode("", 84, 16, 16))
            .append(second);
        sb
            .append(Messages.decode("", 100, 13, 49));
        return MessageBuilder.concat(sb, third, "");
    }

    @Override
    public void read(DataStream src) {
        // Fields are read in the same order that write emits them after its leading byte: first,
        // second, then third.
        first  = src.readLong((int[]) null);
        second = src.readLong((int[]) null);
        third  = src.readLong((int[]) null);
    }

    @Override
    public void write(DataStream dst) {
        // This byte equals the type set by both constructors.
        dst.writeByte((byte) 4);
        dst.writeLong(first);
        dst.writeLong(second);
        dst.writeLong(third);
    }

    public LongTriplet(long a, long b, long c) {
        this.type = 4;
        this.first  = a;
        this.second = b;
        this.third  = c;
    }
}
