/*
 * Turns a byte array into a run-length symbol stream. Nonzero values are copied as literals, a
 * repeated literal becomes symbol 16, zero runs become 17 or 18, and zeros at the end are dropped.
 * compress fills the parallel arrays symbols, matchDistances and extraBits. countFrequencies then
 * tallies the symbols into the compressor's counts, and emit writes each symbol followed by its
 * extra bits.
 */
package app.text;

public class Lz77Encoder extends CompressorBase {
   public byte[] symbols;
   public int[] matchDistances;
   public int[] extraBits;
   public int symbolCount = 0;

   public Lz77Encoder(int a, int b) {
      super(a, b);
   }

   public void compress() {
      this.symbols = new byte[this.data.length];
      this.matchDistances = new int[this.data.length];
      this.extraBits = new int[this.data.length];

      for(int i = 0; i < this.data.length; ++i) {
         if (this.data[i] != 0) {
            int count = this.countRun(this.data[i], i + 1, 6);
            this.symbols[this.symbolCount++] = this.data[i];
            // three to six repeats of the previous symbol
            if (count + 1 >= 4) {
               // The extra value and width sit at the same index as symbol 16; e.g. five equal
               // nonzero bytes give count 4, the literal, then 16 with extra 1 in 2 bits, and i
               // skips the four repeats.
               this.matchDistances[this.symbolCount] = (byte)(count - 3);
               this.extraBits[this.symbolCount] = 2;
               this.symbols[this.symbolCount++] = 16;
               i += count;
            }
         } else {
            // Counts this zero plus up to 137 more, so a run is at most 138 long.
            int count = this.countRun(0, i + 1, 137) + 1;
            // trailing zeros are not emitted
            if (i + count == this.data.length) {
               // An all-zero input still yields one 0 symbol, so the stream is never empty.
               if (this.symbolCount == 0) {
                  this.symbols[this.symbolCount++] = 0;
               }

               return;
            }

            // For example, 20 zeros give 18 with extra 9 in 7 bits, and runs of 3 to 10 use 17
            // with 3 bits. Shorter runs emit a single 0, and the next zero is handled on the next
            // pass.
            if (count >= 11) {
               this.extraBits[this.symbolCount] = 7;
               this.matchDistances[this.symbolCount] = count - 11;
               this.symbols[this.symbolCount++] = 18;
               i += count - 1;
            } else if (count >= 3) {
               this.extraBits[this.symbolCount] = 3;
               this.matchDistances[this.symbolCount] = count - 3;
               this.symbols[this.symbolCount++] = 17;
               i += count - 1;
            } else {
               this.symbols[this.symbolCount++] = 0;
            }
         }
      }

   }

   public void emit(BitWriter writer, CompressorBase compressor) {
      compressor.writer = writer;

      for(int i = 0; i < this.symbolCount; ++i) {
         compressor.writeSymbol(this.symbols[i]);
         // Only run symbols 16 to 18 carry extra bits.
         if (this.symbols[i] > 15) {
            writer.writeBits(this.matchDistances[i], this.extraBits[i]);
         }
      }

   }

   public final int countRun(int value, int pos, int max) {
      int matchCount = 0;

      while(pos < this.data.length && matchCount < max) {
         if (this.data[pos++] != value) {
            return matchCount;
         }

         ++matchCount;
      }

      return matchCount;
   }

   public void countFrequencies(CompressorBase compressor) {
      for(int i = 0; i < this.symbolCount; ++i) {
         ++compressor.counts[this.symbols[i]];
      }

   }
}
