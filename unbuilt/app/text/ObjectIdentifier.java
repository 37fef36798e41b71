/*
 * Converts an object identifier between dotted-decimal text in oid and base-128 subidentifier
 * bytes: encode passes the parsed digits with 6 to the DataWriter, and reset rebuilds oid from
 * length bytes of buffer.
 */
package app.text;

import java.util.Arrays;

import p1.ErrorFormatter;

public class ObjectIdentifier extends Element {
   public String oid;
   
   public ObjectIdentifier() {
      version = 6;
   }
   
   @Override
   public void encode(DataWriter out) {
      out.writeBytes2(DataWriter.parseDigits(oid), 6);
   }

   // Decodes base-128 subidentifiers; the first one holds the first two arcs.
   @Override
   public void reset() {
      int[] vbuf = new int[255];
      int vptr = 0;
      // obb counts content bytes still unread, and empty content is rejected.
      int obb = length;
      if (obb == 0) {
         throw new ParseException(null, 446, Messages.decode("", 198, 15, 50));
      }
      // Slot 0 is kept for the first arc, split out after parsing, so subidentifiers fill from
      // index 1.
      int vlen = 1;
      while (obb > 0) {
         int x = 0;
         while (true) {
            int b = buffer[vptr++];
            // Rejects a value whose top seven bits are set, since the next seven-bit shift would
            // overflow 32 bits.
            if ((x & 0b11111110_00000000_00000000_00000000) != 0) {
               throw new ParseException(null, 446, Messages.decode("", 213, 40, 46));
            }
            x = (x << 7) + (b & 0b01111111);
            obb--;
            // A clear high bit ends the subidentifier.
            if ((b & 0b10000000) == 0) {
               break;
            }
         }
         if (vlen == vbuf.length) {
            throw new ParseException(null, 446,
                  ErrorFormatter.format("", 285, 19, 111,
                        new StringBuilder()
                              .append(Messages.decode("", 253, 32, 67)).append(vbuf.length)));
         }
         vbuf[vlen++] = x;
      }
      vbuf = Arrays.copyOf(vbuf, vlen);
      // Example: a first subidentifier of 43 yields arcs 1 and 3.
      vbuf[0] = vbuf[1] / 40;
      vbuf[1] = vbuf[1] % 40;
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < vlen; i++) {
         // Masking to long prints each value as unsigned.
         sb.append(vbuf[i] & 0xffffffffl);
         if (i < (vlen - 1)) {
            sb.append('.');
         }
      }
      oid = sb.toString();
   }
}
