package app.text;

public class MessageEncoder {
    public PassThroughCodec body = new PassThroughCodec();

    public MessageEncoder() {
        boolean config = Config.enabled;
    }

    public void encode(BufferWrapper buf) {
        buf.beginTag(48);
        this.body.encode(buf);
        buf.endTag();
        buf.finish();
    }
}
