/*
 * Collects incoming bytes in a DataBuffer and cuts them into blocks whose length is the limit set
 * by setLimit. Each block is passed to emitBlock with its starting position in the whole buffer,
 * and emitBlock has an empty body here.
 */
package app.text;

public class BlockBuffer {
   public DataBuffer buffer = new DataBuffer();
   public int remaining;
   public int offset;

   public BlockBuffer() {
      this.reset();
   }

   public void emitBlock(byte[] data, int offset, int length) {
   }

   public void reset() {
      this.buffer.clear();
      this.offset = 0;
      this.remaining = 0;
   }

   public void setLimit(int limit) {
      this.remaining = limit;
   }

   public int transfer(byte[] data, int offset, int length) {
      int end = offset;
      this.buffer.appendBytesPrefix(java.util.Arrays.copyOfRange(data, offset, offset + length), length);

      while(this.remaining > 0 && length > 0) {
         if (this.remaining > this.buffer.buffer.length() - this.offset) {
            end += length;
            break;
         }

         // The new bytes are already appended, so this is how many of them complete the current
         // block; e.g. limit 16 and 40 new bytes on an empty buffer take 16, then 16, then leave 8
         // unused.
         int available = this.remaining + length + this.offset - this.buffer.buffer.length();
         end += available;
         length -= available;
         int blockLength = this.remaining;
         byte[] emittedBlock = this.buffer.toBytes();
         this.emitBlock(emittedBlock, this.offset, blockLength);
         this.offset += blockLength;
      }

      return end - offset;
   }
}
