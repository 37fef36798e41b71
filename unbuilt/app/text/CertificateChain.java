/*
 * Packet whose payload is an encoded certificate list. toBytes sets major to 9 and writes the raw
 * encoding as the payload before the base class serializes it. parse reads the header through the
 * base class, then decodes the list from that payload.
 */
package app.text;

import java.util.Vector;

public class CertificateChain extends PacketHeader
{
  public byte[] encoded = null;
  public Vector certificates = new Vector();
  public MessageSender context;

  public CertificateChain(MessageSender context)
  {
    this.context = context;
  }

  @Override
  public byte[] toBytes()
  {
    ByteStream writer = new ByteStream();
    writer.writeBytes(encoded);
    major = 9;
    payload = writer.toByteArray();
    return super.toBytes();
  }

  @Override
  public void parse(byte[] data)
  {
    // The base parse must run first because it fills payload and dataLength, which are used below.
    super.parse(data);
    encoded = new ByteStream(payload).readRemainingBytes();
    certificates = CertificateDecoder.decodeList(encoded, 0, dataLength, context);
  }
}
