/*
 * Serial record whose body holds the base fields, a checksum and a trailer. Reading also keeps a
 * copy of every byte consumed before the trailer.
 */
package app.text;

public class FileHeader extends SerialRecord {
    public byte[] suffix2;
    public byte[] prefix2 = Config.EMPTY_BYTES;
    public byte[] checksum = Config.EMPTY_BYTES;

    public FileHeader(long serial) {
        this.suffix2 = Config.EMPTY_BYTES;
        // The type is 192 only for that one serial and 240 for any other.
        this.type = serial == 1798521807 ? 192 : 240;
        setSerial(serial);
    }

    @Override
    public String toString() {
        String str = StringDecoder.xorDecode("", 139, 14, 17);
        StringBuilder append = new StringBuilder().append(str);
        appendFields(append);
        return append.append(StringDecoder.xorDecode("", 153, 8, 94) + HexEncoder.encode(this.checksum) + "").toString();
    }

    @Override
    public void readBody(ByteSink src, ReadContext ctx) {
        int base = src.position;
        read(src);
        // The checksum takes all but the last 16 bytes, and those 16 become suffix2.
        this.checksum = src.readBytes(src.remaining() - 16);
        this.prefix2 = Strings.copyRange(src.data, base, src.position - base);
        this.suffix2 = src.readRemainingBytes();
        // span counts every byte consumed since base, which includes the trailer.
        this.span = src.position - base;
    }

    @Override
    public void writeBody(ByteSink dst, WriteContext ctx) {
        write(dst);
        dst.writeBytes(this.checksum);
        dst.writeBytes(this.suffix2);
        this.span = dst.position;
    }
}
