/*
 * A TLS message of type 27 carrying raw bytes. encode writes the type byte and then data, parse
 * reads 8 bytes into data, and toString shows them in hex after a label.
 */
package app.text;

public class OctetStringValue extends TlsMessage {
    public byte[] data;

    public OctetStringValue() {
        this.type = 27;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(StringDecoder.xorDecode("", 573, 22, 79));
        buf.append(HexEncoder.encode(data));
        buf.append("");
        return buf.toString();
    }

    @Override
    public void parse(ByteSink sbuf) {
        data = sbuf.readBytes(8);
    }

    @Override
    public void encode(ByteSink buf) {
        buf.writeByte((byte) 27);
        buf.writeBytes(data);
    }
}
