package app.text;

public class ByteArrayPayload extends Element {

    {
        this.version = 3;
    }

    public ByteArrayPayload() {
    }

    public ByteArrayPayload(byte[] value) {
        this.buffer = value;
    }

    @Override
    public void writeTo(DataWriter writer) {
        byte[] bytes = this.buffer;
        if (bytes == null || bytes.length == 0 || bytes[0] > 7) {
            throw new ParseException(null, 445, StringDecoder.xorDecode("", 371, 15, 18));
        }
        writer.writeBytes(bytes, this.version);
    }
}
