/*
 * Feeds the same input to two buffered transforms and joins their final buffers into a 288-bit
 * result.
 */
package app.text;

public class CombinedDigest
    extends BufferedTransform {
  public BufferedTransform d1,d2;

  public CombinedDigest() {
    super();
    this.hashLength = 288;
    // reset creates both transforms, so they exist before the first update.
    reset();
  }

  @Override
  public void update(byte[] input, int offset, int len) {
    if (input == null) {
      throw new InvalidArgumentException(StringDecoder.xorDecode(" $2&",0,4,64));
    }
    d1.transferTo(input,offset,len,input,offset);
    d2.transferTo(input,offset,len,input,offset);
  }

  @Override
  public byte[] finish() {
    byte[] in = new byte[0];
    d1.processBuffer(in,0,0);
    d2.processBuffer(in,0,0);

    byte[] out1 = d1.buffer;
    int length = RandomBytes.LENGTH;
    byte[] out2 = d2.buffer;

    // The result is hashLength/8 = 36 bytes, so the two buffers together must fit in 36 bytes.
    buffer = new byte[hashLength/8];
    System.arraycopy(out1,0,buffer,0,out1.length);
    System.arraycopy(out2,0,buffer,out1.length,out2.length);
    return buffer;
  }

  @Override
  public void reset() {
    d1 = new CipherVariantA();
    d2 = new CipherVariantB();
  }
}
