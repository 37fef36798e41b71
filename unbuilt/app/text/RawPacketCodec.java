/*
 * Primitive element with tag 2 that writes its buffer directly through writeBytes2.
 */
package app.text;

public class RawPacketCodec extends Element {
  public RawPacketCodec() {
    version = 2;
  }

  @Override
  public void encode(DataWriter out) {

    out.writeBytes2(buffer, version);
  }
}
