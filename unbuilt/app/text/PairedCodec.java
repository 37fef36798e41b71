package app.text;

public class PairedCodec extends Element {
    public BaseSpec header;
    public BaseHeader body;

    @Override
    public void writeTo(DataWriter out) {
        DataWriter temp = new DataWriter();
        this.header.writeTo(temp);
        temp.writeLength(this.body.tag, this.body.length);
        temp.tag = this.version;
        out.writeRaw(temp.encode());
    }

    @Override
    public int readBody(byte[] bytes, int index) {
        int index2 = this.header.readHeader(bytes, index);
        if (!this.header.complete) {
            return index2;
        }
        int index3 = this.body.readHeader(bytes, index2);
        if (!this.body.complete) {
            return index3;
        }
        return readPrefix(bytes, index3);
    }

    public PairedCodec() {
        this.header = new BaseSpec();
        this.body = new BaseHeader();
        this.version = 48;
    }
}
