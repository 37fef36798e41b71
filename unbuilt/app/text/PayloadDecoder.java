/*
 * Reads and writes an element with tag 48 that holds the OID from metadata, followed by content
 * handled by the Binary2AsciiCodec.
 */
package app.text;

public class PayloadDecoder extends Element {
  public Metadata metadata;

  public Binary2AsciiCodec encoder;

  public PayloadDecoder() {
    metadata = new Metadata();
    encoder = new Binary2AsciiCodec(160);
    tag = 48;
  }

  @Override
  public void encode(DataWriter out) {
    DataWriter seq = new DataWriter();
    seq.writeTagged(DataWriter.encodeOid(metadata.lookupOID), 6);
    encoder.transfer(seq);

    seq.tag = this.tag;
    out.writeString(seq.encode());
  }

  @Override
  public int readBody(byte[] in, int offset) {
    offset = metadata.read(in,offset);
    // If metadata or the codec reports that it is incomplete, the current offset is returned
    // without reading further. Any OID other than StringConstants3.OID_TYPE raises a
    // ParseException.
    if (!metadata.provided)
      return offset;

    if (metadata.lookupOID.equals(StringConstants3.OID_TYPE)) {
      offset = encoder.decode(in,offset,new ConcreteBase());
      if (!encoder.done)
        return offset;
    }
    else
      throw new ParseException(null,0x00e0,StringDecoder.xorDecode("",159,44,27)+metadata.lookupOID);

    return readPrefix(in,offset);
  }
}
