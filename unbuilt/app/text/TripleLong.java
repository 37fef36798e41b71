/*
 * Holds three long values as a message of type 4 and writes them as the byte 4 followed by three
 * variable-length longs. readFrom reads only the three values, not the leading byte.
 */
package app.text;

import p1.ErrorFormatter;

public class TripleLong extends TlsMessage {

    public long first;
    public long second;
    public long third;

    @Override
    public String toString() {
        return ErrorFormatter.appendAndToString(new StringBuilder()
                .append(StringDecoder.decode("",
                59, 25, 99)).append(first)
                .append(StringDecoder.decode("",
                84, 16, 116)).append(second)
                .append(StringDecoder.decode("",
                100, 13, 51)), third, "");
    }

    @Override
    public void readFrom(ByteSink buffer) {
        // The values must be read in the same order writeTo writes them: first, second, third.
        first = buffer.readVarLong((int[])null);
        second = buffer.readVarLong((int[])null);
        third = buffer.readVarLong((int[])null);
    }

    @Override
    public void writeTo(ByteSink buffer) {
        // This leading byte matches the type 4 that both constructors set.
        buffer.writeByte((byte) 4);
        buffer.writeVarLong(first);
        buffer.writeVarLong(second);
        buffer.writeVarLong(third);
    }

    public TripleLong() {
        type = 4;
    }

    public TripleLong(long first, long second, long third) {
        type = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
