/*
 * Message of type 17 carrying two longs, written and read as variable-length values.
 */
package app.text;

import util.ErrorFormatter;

public class LongPair2 extends TlsMessage {
   public long first;
   public long second;

   public LongPair2() {
      this.type = 17;
   }

   @Override
   public String toString() {
      // Builds the text from two decoded labels and both values.
      return ErrorFormatter.concat(new StringBuilder()
            .append(StringDecoder.xorDecode("", 281, 28, 52)).append(this.first)
            .append(StringDecoder.xorDecode("", 309, 17, 57)), this.second, "");
   }

   @Override
   public void read(ByteSink buffer) {
      // Fields are read in the same order write emits them, first then second; changing either
      // order breaks round trips.
      this.first = buffer.readVarLong((int[]) null);
      this.second = buffer.readVarLong((int[]) null);
   }

   @Override
   public void write(ByteSink buffer) {
      // The type byte goes out before the two values.
      buffer.varIntSize((byte) 17);
      buffer.writeVarLong(this.first);
      buffer.writeVarLong(this.second);
   }

   public LongPair2(long first, long second) {
      this.type = 17;
      this.first = first;
      this.second = second;
   }

}
