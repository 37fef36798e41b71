package app.text;

import p1.ErrorFormatter;

public class LongPair extends TlsMessage {
    public long first;
    public long second;

    @Override
    public void readFrom(ByteSink source) {
        this.first = source.readVarLong((int[]) null);
        this.second = source.readVarLong((int[]) null);
    }

    @Override
    public void writeTo(ByteSink sink) {
        sink.varIntSize((byte) 5);
        sink.writeVarLong(this.first);
        sink.writeVarLong(this.second);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.xorDecode("", 113, 25, 101));
        sb.append(this.first);
        sb.append(StringDecoder.xorDecode("", 138, 16, 99));
        return ErrorFormatter.appendAndBuild(sb, this.second, "");
    }

    public LongPair(long first, long second) {
        this.type = 5;
        this.first = first;
        this.second = second;
    }

    public LongPair() {
        this.type = 5;
    }
}
