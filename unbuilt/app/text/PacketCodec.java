package app.text;

public class PacketCodec extends Element {
    public BaseStream headerCodec;
    public BaseSpec bodyCodec;

    public PacketCodec() {
        this.headerCodec = new BaseStream();
        this.bodyCodec = new BaseSpec();
        this.version = 48;
    }

    @Override
    public void encode(DataWriter out) {
        DataWriter buf = new DataWriter();
        this.headerCodec.write(buf);
        this.bodyCodec.write(buf);
        buf.tag = this.version;
        out.writeRaw(buf.encode());
    }

    @Override
    public int readBody(byte[] data, int off) {
        int pos = this.headerCodec.read(data, off);
        return this.readPrefix(data, this.bodyCodec.read(data, pos));
    }
}
