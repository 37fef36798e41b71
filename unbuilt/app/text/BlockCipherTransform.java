/*
 * Adapts a cipher to the BlockCodec packet interface. writeBlock must run first, because it loads
 * the key, counter and IV into baseDigest and builds the cipher that the four packet methods use.
 * Packets are then processed one at a time, and the last packet is handled apart so that a
 * trailing block passes through the cipher's payload.
 */
package app.text;

public abstract class BlockCipherTransform
        implements BlockCodec {
  public DigestEngine baseDigest;

  public CipherTransform cipher;

  public boolean forSigning;

  @Override
  public byte[] unwrap(byte[] in, int offset, int count, boolean lastPacket) {
    // On the last packet the payload held by the cipher is appended after the processed output, so
    // cipher must be a TaggedCipherTransform here.
    if (lastPacket) {
      byte[] out1 = cipher.process(in,offset,count);
      byte[] tailBytes = ((TaggedCipherTransform) cipher).getPayload();
      byte[] result = new byte[out1.length+tailBytes.length];
      System.arraycopy(out1,0,result,0,out1.length);
      System.arraycopy(tailBytes,0,result,out1.length,tailBytes.length);
      return result;
    }
    // Other packets are processed into a count-sized buffer, which is trimmed to the number of
    // bytes the cipher reports writing.
    byte[] out1 = new byte[count];
    int read = cipher.process(in, offset, count, out1, 0);
    if (read != count) {
      byte[] out = new byte[read];
      System.arraycopy(out1,0,out,0,read);
      return out;
    }
    else
      return out1;
  }

  @Override
  public byte[] wrap(byte[] in, int offset, int count, boolean lastPacket) {
    if (lastPacket) {
      // The trailing block is position/8 bytes. After writeBlock with counter 16 the position is
      // 128, so with count 100 the last 16 bytes become the payload and 84 are processed. count
      // must be at least blockLength.
      int blockLength = ((CipherSpec) baseDigest).position / 8;
      byte[] tailBytes = new byte[blockLength];
      System.arraycopy(in,offset+count-blockLength,tailBytes,0,blockLength);
      ((TaggedCipherTransform) cipher).setPayload(tailBytes);
      return cipher.process(in, offset, count - blockLength);
    }
    byte[] out1 = new byte[count];
    int read = cipher.process(in, offset, count, out1, 0);
    if (read != count) {
      byte[] out = new byte[read];
      System.arraycopy(out1, 0, out, 0, read);
      return out;
    } else
      return out1;
  }

  @Override
  public byte[] encrypt(byte[] in, int offset, int count, boolean lastPacket) {
    if (lastPacket) {
      return cipher.process(in,offset,count);
    }
    byte[] out1 = new byte[count];
    int read = cipher.process(in, offset, count, out1, 0);
    if (read != count) {
      byte[] out = new byte[read];
      System.arraycopy(out1, 0, out, 0, read);
      return out;
    } else
      return out1;
  }

  @Override
  public byte[] decrypt(byte[] in, int offset, int count, boolean lastPacket) {
    if (lastPacket) {
      return cipher.process(in,offset,count);
    }
    byte[] out1 = new byte[count];
    int read = cipher.process(in, offset, count, out1, 0);
    if (read != count) {
      byte[] out = new byte[read];
      System.arraycopy(out1, 0, out, 0, read);
      return out;
    } else
      return out1;
  }

  @Override
  public void writeBlock(byte[] key, int counter, byte[] iv,
                         boolean persistent) {
    // An empty key keeps whatever key is already loaded.
    if (key.length > 0) {
      if (baseDigest instanceof CipherSpecBase)
        ((CipherSpecBase)baseDigest).setKey(key);
      else
        baseDigest.load(key);
    }
    ((CipherSpec) baseDigest).setPosition(counter*8);

    ((CipherSpec) baseDigest).iv = iv.clone();

    if ((baseDigest instanceof CodecVariantQ) && persistent) {
      ((CodecVariantQ) baseDigest).validate = true;
    }

    cipher = forSigning ? baseDigest.finish() : baseDigest.finishCopy();
  }
}
