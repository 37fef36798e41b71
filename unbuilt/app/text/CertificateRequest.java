/*
 * Encodes a subject object identifier and a bit string as nested constructed structures. It builds
 * them in a separate writer and copies the finished bytes raw into the caller's encoder.
 */
package app.text;

public class CertificateRequest extends Element
{
  public String subject;
  public byte[] bitString;

  public CertificateRequest()
  {
    // 48 is the same constructed tag that encode opens.
    version = 48;
  }

  // SEQUENCE { SEQUENCE { OID }, BIT STRING }
  @Override
  public void encode(DataWriter encoder)
  {
    DataWriter writer = new DataWriter();
    writer.beginConstructed(48);
    {
      writer.beginConstructed(48);
      {
        writer.writeObjectIdentifier(subject);
      }
      writer.endConstructed(false);

      // Tag 3 is the BIT STRING tag from the structure described above.
      writer.writePositiveBytes(bitString, 3);
    }
    writer.endConstructed(false);

    byte[] buffer = writer.encode();
    encoder.writeRaw(buffer);
  }
}
