/*
 * Reads and writes longs through Strings.readLong and Strings.writeLong, unlike ByteLongCodec,
 * which writes with writeLongReversed and reads least significant byte first itself.
 */
package app.text;

public class LongByteCodec extends ByteLongCodecBase {
   @Override
   public void writeLong(long value, byte[] buffer, int offset, int bytes) {
      Strings.writeLong(value, buffer, offset, bytes);
   }

   @Override
   public long readLong(byte[] a, int i, int l) {
      return Strings.readLong(a, i, l);
   }
}
