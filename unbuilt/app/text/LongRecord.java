/*
 * Defines message type 25 holding one long. writeTo emits the type byte and then a varint, but
 * readFrom reads only the varint, so the type byte must already be consumed.
 */
package app.text;

import util.ErrorFormatter;

public class LongRecord extends Message {
    public long value;

    public LongRecord() {
        this.type = 25;
    }

    @Override
    public String toString() {
        return ErrorFormatter.concat(new StringBuilder()
                .append(StringCodec.decode("",
                526, 24, 67)), value, "");
    }

    @Override
    public void readFrom(ByteSink source) {
        value = source.readVarLong((int[])null);
    }

    @Override
    public void writeTo(ByteSink sink) {
        sink.writeByte((byte) 25);
        sink.writeVarLong(value);
    }
}
