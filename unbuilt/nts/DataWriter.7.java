package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DataWriter {
   public byte[] buffer = Config.EMPTY_BYTES;
   public int position = 0;
   public int mark = 0;
   public int bitIndex = 0;
   public int limit = 0;
   public int tag2 = 0;
   public int length = 0;
   public boolean atEnd = false;
   public ByteArrayOutputStream out = null;

   public void writePositiveBytes(byte[] bytes, int valueLen) {
      if (bytes != null && bytes.length != 0) {
         byte[] dest = new byte[bytes.length + 1];
         dest[0] = 0;
         System.arraycopy(bytes, 0, dest, 1, bytes.length);
         this.writeBytes(dest, valueLen);
      } else {
         throw new ParseException((Throwable)null, 445, StringDecoder.xorDecode("", 358, 15, 13));
      }
   }

   public void writeRaw(byte[] bytes) {
      try {
         this.out.write(bytes);
      } catch (IOException e) {
         throw new ParseException(e, ParseException.describe(e));
      }
   }

   public void encodeAll() {
      this.parseChildren();

      for(int i = 0; i < this.getChildCount(); ++i) {
         this.getChild(i).encodeAll();
      }

   }

   public DataWriter findChildByTag(int tagNumber) {
      for(int i = 0; i < this.getChildCount(); ++i) {
         if (this.getChild(i).tag2 == tagNumber) {
            return this.getChild(i);
         }
      }

      return null;
   }

   public void writeObjectIdentifier(String node) {
      int[] values = parseDigits(node);
      this.writeOid(values, 6);
   }

   public void advance(int tagNum) {
      if (tagNum < this.bitIndex) {
         this.mark = 0;
         this.bitIndex = 0;
      }

      this.position = this.mark;

      while(this.bitIndex < tagNum) {
         this.readHeader();
         this.position = this.position + this.length;
         ++this.bitIndex;
      }

      this.mark = this.position;
   }

   // Drops redundant leading sign bytes, then writes the header and the remaining big-endian bytes.
   public void writeLength(int lengthBytes, int tag) {
      int mask = 4;

      while(((lengthBytes & -8388608) == 0 || (lengthBytes & -8388608) == -8388608) && mask > 1) {
         --mask;
         lengthBytes <<= 8;
      }

      try {
         this.writeTagAndLength(this.out, tag, mask);
      } catch (IOException e) {
         throw new ParseException(e, ParseException.describe(e));
      }

      while(mask > 0) {
         this.out.write((byte)((lengthBytes & -16777216) >>> 24));
         lengthBytes <<= 8;
         --mask;
      }

   }
}
