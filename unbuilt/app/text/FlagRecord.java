package app.text;

/**
 * One-byte marker message with record type 1; it writes a single 0x01 byte.
 */
public class FlagRecord extends TlsMessage {
    public FlagRecord() {
        this.type = 1;
    }

    @Override
    public String toString() {
        return StringDecoder.xorDecode("", 0xa, 0x5, 0x7d);
    }

    @Override
    public void write(ByteSink out)
    {
        out.writeByte((byte)1);
    }
}
