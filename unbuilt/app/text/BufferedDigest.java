/*
 * A ByteStream using a ByteLongCodec, optionally loaded from an array slice or a whole array.
 */
package app.text;

public class BufferedDigest extends ByteStream {
    @Override
    public ByteLongCodecBase createCodec() {
        return new ByteLongCodec();
    }

    public BufferedDigest(byte[] data, int offset, int length) {
        this();
        this.setBytes(data, offset, length);
    }

    public BufferedDigest(byte[] data) {
        this(data, 0, data.length);
    }

    public BufferedDigest() {
    }
}
