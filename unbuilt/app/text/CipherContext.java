/*
 * Abstract holder of block-cipher state: the IV, a working buffer with its position, offset,
 * length and remaining count, and block and byte counters.
 */
package app.text;

public abstract class CipherContext {
   public BitWriter engine;

   public byte[] iv;

   public byte[] buffer;

   public int bufferPos;

   public int bufferOff;

   public int remaining;

   public int blockCount;

   public long byteCount;

   public int bufferLen;
}
