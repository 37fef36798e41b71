/*
 * Header record whose payload is a single int version written with major type 3.
 */
package app.text;

public class VersionedRecord2 extends PacketHeader {

  public int version = 0;

  @Override
  public byte[] toBytes() {
    ByteStream byteStream = new ByteStream();
    byteStream.writeInt(version);
    // The payload and major must be set before super.toBytes serialises them.
    major = 3;
    payload = byteStream.toByteArray();
    return super.toBytes();
  }

  @Override
  public void parse(byte[] data) {
    // super.parse must run first to fill the payload that the version is read from.
    super.parse(data);
    ByteStream byteStream = new ByteStream(payload);
    version = byteStream.readInt();
  }
}
