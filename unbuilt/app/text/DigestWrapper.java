/*
 * Stores state as the whole payload of a packet header with major 6. parse reads every remaining
 * payload byte back into state.
 */
package app.text;

public class DigestWrapper extends PacketHeader {
  public byte[] state = null;

  @Override
  public byte[] toBytes() {
    ByteStream out = new ByteStream();
    out.writeBytes(state);
    this.major = 6;
    this.payload = out.toByteArray();
    return super.toBytes();
  }

  @Override
  public void parse(byte [] in) {
    super.parse(in);
    ByteStream stream = new ByteStream(payload);
    state = stream.readRemainingBytes();
  }
}
