/*
 * Derives a key stream of any requested length from an IV by hashing with a named digest handler.
 */
package app.text;

public class KeystreamGenerator {
  public String algorithm = Formats.fill(0,4,98);

  public void setAlgorithm(String algorithm) {
    if (algorithm == null) {
      // Null names are rejected so algorithm always names a handler.
      throw new InvalidArgumentException(StringDecoder.xorDecode("",4,5,2));
    }
    this.algorithm = algorithm;
  }

  // Expands the IV into a key stream of digest(iv || counter) blocks.
  public byte[] generateKeyStream(final byte[] originalIv, int min) throws CryptoException {
    if (originalIv == null) {
      throw new InvalidArgumentException(StringDecoder.xorDecode("",9,7,4));
    }
    if (min < 0) {
      throw new IndexOutOfBoundsException(StringDecoder.xorDecode("",16,39,5));
    }

    final byte[] keyStream = new byte[min];

    final String algorithmName = algorithm;
    int flags = RuntimeFlags.level;

    BufferedTransform md = SecurityHooks.instance.resolveHandler(algorithmName);
    // Bytes produced per block, taken as the handler's position value divided by eight.
    final int digestLength = md.position / 8;

    int hashes = 0;

    for (int upTo = 0; upTo < min; upTo += digestLength) {
      // The big-endian counter makes each block's input distinct. For example, counter 1 gives
      // bytes 0, 0, 0, 1.
      byte[] seq = {
        (byte)(hashes >> 24), (byte)(hashes >> 16),
        (byte)(hashes >> 8), (byte)hashes
      };

      final byte[] ivBuff = new byte[originalIv.length];
      final int ivLength = originalIv.length;
      md.update(originalIv, 0, ivLength);
      System.arraycopy(originalIv, 0, ivBuff, 0, ivLength);
      md.update(seq, 0, 4);

      md.buffer = md.finish();
      final byte[] digest = md.buffer;

      System.arraycopy(seq, 0, new byte[4], 0, 4);

      // Only the last block can be partial. With a 32-byte digest and min 70, counters 0, 1 and 2
      // yield 32, 32 and then 6 bytes. When min is 0, the loop is skipped and an empty array is
      // returned.
      if (digestLength <= min - upTo) {
        System.arraycopy(digest, 0, keyStream, upTo, digestLength);
      } else {
        System.arraycopy(digest, 0, keyStream, upTo, min - upTo);
      }

      // Resetting keeps the next block from including this block's input.
      md.reset();

      hashes++;
    }

    return keyStream;
  }
}
