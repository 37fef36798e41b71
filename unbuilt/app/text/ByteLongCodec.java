/*
 * Reads and writes longs least significant byte first: readLong folds bytes from the last index
 * down, so bytes 01 02 read as 0x0201.
 */
package app.text;

public class ByteLongCodec extends ByteLongCodecBase {
   @Override
   public void writeLong(long value, byte[] buffer, int offset, int bytes) {
      Strings.writeLongReversed(value, buffer, offset, bytes);
   }

   @Override
   public long readLong(byte[] a, int i, int l) {
      String defaultText = Strings.defaultText;
      long value = 0L;

      while(l > 0) {
         // A range that runs past the array fails on the first check and yields 0.
         if (i + l > a.length) {
            return value;
         }

         value <<= 8;
         value |= (long)(a[i + l - 1] & 255);
         --l;
      }

      return value;
   }
}
