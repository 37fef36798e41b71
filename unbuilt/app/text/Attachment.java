package app.text;

public class Attachment extends BaseReader {
    public String name;
    public byte[] payload;
    public boolean compressed;

    public Attachment() {
        this.name = "";
        this.payload = new byte[0];
        this.compressed = false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Attachment(String name, byte[] payload, boolean compressed) {
        this.name = name;
        this.payload = payload;
        this.compressed = compressed;
    }
}
