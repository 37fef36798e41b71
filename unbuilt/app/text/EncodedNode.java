/*
 * Encodes and decodes a protected record whose header carries a truncated counter value. read
 * picks a subclass from the first byte and a 4-byte version. readEncodedLong removes the header
 * mask and expands the counter, and decodeChildren authenticates and decrypts the body into
 * TlsMessage children. On the write side, writeWithHeader prefixes a length, and writeEncoded
 * writes the counter, encrypts the serialized children with the header bytes as associated data,
 * then masks the header using a 16-byte sample taken 4 bytes after the counter's first byte. The
 * flags field is shared state that the masking steps rewrite in place.
 */
package app.text;

import ha.PathJoiner;

import java.util.Vector;

import p1.ErrorFormatter;

public class EncodedNode {
   /**
    * First header byte: bit 128 selects a 4-bit rather than a 5-bit mask, and the low two bits
    * hold the counter byte count minus one.
    */
   public int flags;
   public long value;
   /**
    * TlsMessage children, null until addChild or decoding sets them.
    */
   public Vector children;
   public int position;

   public EncodedNode() {
      // Starts with the top bit set, so masking uses the 4-bit mask until flags change.
      this.flags = 128;
      this.value = 0L;
      this.children = null;
      this.position = -1;
   }

   /**
    * True when some child is neither a RangeTable nor a FrameInfo; false when children is null or
    * empty.
    */
   public boolean hasOtherChildren() {
      for(int i = 0; this.children != null && i < this.children.size(); ++i) {
         TlsMessage msg = (TlsMessage)this.children.get(i);
         if (!(msg instanceof RangeTable) && !(msg instanceof FrameInfo)) {
            return true;
         }
      }

      return false;
   }

   public int getPosition() {
      return this.position;
   }

   public void readBody(ByteSink src, ReadContext ctx) {
      throw null;
   }

   public void writeBody(ByteSink dest, ReadContext ctx) {
   }

   /**
    * Returns the smallest byte count from 1 to 4 that holds value, e.g. 300 gives 2; values above
    * 4294967295 give -1.
    */
   public final int byteLength() {
      if (this.value <= 255L) {
         return 1;
      } else if (this.value <= 65535L) {
         return 2;
      } else if (this.value <= 16777215L) {
         return 3;
      } else {
         return this.value <= 4294967295L ? 4 : -1;
      }
   }

   public int getDefaultLength() {
      return -1;
   }

   /**
    * True if any child reports isCompressed; false when children is null or empty.
    */
   public boolean anyChildFlagged() {
      for(int i = 0; this.children != null && i < this.children.size(); ++i) {
         if (((TlsMessage)this.children.get(i)).isCompressed()) {
            return true;
         }
      }

      return false;
   }

   /**
    * src.position is not advanced here, so the chosen node's readBody sees the first byte again. A
    * clear top bit yields a Block. Otherwise the next four bytes, read with src.byteOrder, give
    * NullNode for 0 or pick a subclass from the upper four bits of the first byte.
    */
   public static EncodedNode read(ByteSink src, ReadContext ctx) {
      int pos = src.position;
      byte[] bytes = src.buffer;
      byte n = bytes[pos];
      if ((n & 128) == 128) {
         ++pos;
         int magic = (int)src.byteOrder.read(bytes, pos, 4);
         if (magic == 0) {
            NullNode empty = new NullNode();
            empty.readBody(src, ctx);
            return empty;
         }

         long version = magic;
         EncodedNode node = null;
         // The two accepted versions map the same bit patterns to different subclasses, e.g. 192
         // gives EncodedRecord under version 1 but FileHeader under the other.
         if (version == 1L) {
            switch(n & 240) {
            case 192:
               node = new EncodedRecord(version);
               break;
            case 208:
               node = new MediumNode(version);
               break;
            case 224:
               node = new ControlFrame(version);
               break;
            case 240:
               node = new FileHeader(version);
            }

            node.readBody(src, ctx);
            return node;
         } else if (version == 1798521807L) {
            switch(n & 240) {
            case 192:
               node = new FileHeader(version);
               break;
            case 208:
               node = new EncodedRecord(version);
               break;
            case 224:
               node = new MediumNode(version);
               break;
            case 240:
               node = new ControlFrame(version);
            }

            node.readBody(src, ctx);
            return node;
         } else {
            // Any other version fails with error code 1001, with the version appended to the
            // message.
            throw new ParseException(null, 1001, PathJoiner.join(new StringBuilder(), StringDecoder.xorDecode("", 0, 26, 39), magic));
         }
      } else {
         Block b = new Block();
         b.readBody(src, ctx);
         return b;
      }
   }

   public long getValue() {
      return this.value;
   }

   public void addChild(TlsMessage tm) {
      if (this.children == null) {
         this.children = new Vector();
      }

      this.children.add(tm);
   }

   /**
    * A 16-byte sample starting 4 bytes after src.position goes through decryptRecord. The first
    * keystream byte unmasks the low 4 or 5 bits of flags, and the next one to four keystream bytes
    * unmask the counter in place before it is read.
    */
   public final long readEncodedLong(ByteSink src, int begin, RecordCipher cipher) {
      int off = src.position;
      byte[] input = Strings.slice(src.buffer, off + 4, 16);
      byte[] keyStream = cipher.decryptRecord(input);
      if ((this.flags & 128) == 128) {
         this.flags ^= keyStream[0] & 15;
      } else {
         this.flags ^= keyStream[0] & 31;
      }

      // The unmasked first byte must be written back at begin, because decodeChildren later uses
      // the buffer from begin as associated data.
      src.buffer[begin] = (byte)(this.flags & 255);
      int length = this.flags & 3;
      int valuePos = src.position;

      for(int i = 0; i <= length; ++i) {
         src.buffer[valuePos + i] = (byte)((src.buffer[valuePos + i] ^ keyStream[i + 1]) & 255);
      }

      long v;
      if (length == 0) {
         v = (long)(src.readByte() & 255);
      } else if (length == 1) {
         v = (long)(src.readShort() & '\uffff');
      } else if (length == 2) {
         v = (long)src.readMedium();
      } else if (length == 3) {
         v = (long)src.readInt();
      } else {
         v = 0L;
      }

      // Expand the truncated value to the candidate closest to the next expected sequence number
      int dataBits = (length + 1) * 8;
      // Example: one counter byte gives range 256 and half 128. With sequenceNumber 765, seq is
      // 766, a read of 1 becomes 513, and since 513 is at most 638, the method returns 769.
      long seq = cipher.sequenceNumber + 1L;
      long range = 1L << dataBits;
      long half = range / 2L;
      // Bits above the read width come from seq. The value then moves one range up or down when it
      // lies more than half a range away, and the 2^62 test limits the upward move.
      v |= ~(range - 1L) & seq;
      if (v <= seq - half && v < 4611686018427387904L - range) {
         return v + range;
      } else {
         return v > seq + half && v >= range ? v - range : v;
      }
   }

   /**
    * The header byte must already be at begin. The counter goes at dest.position, and everything
    * from begin to the end of the counter becomes associated data.
    */
   public final void writeEncoded(ByteSink dest, int begin, byte[] body, RecordCipher cipher) {
      int off = dest.position;
      // the same packet-number size that writeWithHeader declares
      int length = this.byteLength();
      if (length == 1) {
         dest.writeByte((byte)((int)(this.value & 255L)));
      } else if (length == 2) {
         dest.writeShort((int)(this.value & 65535L));
      } else if (length == 3) {
         dest.writeMedium((int)(this.value & 16777215L));
      } else if (length == 4) {
         dest.writeBigEndian(this.value, 4);
      }

      // The low two bits record length minus one; they match length only when flags has those bits
      // clear.
      byte header = (byte)((this.flags | (byte)(length - 1)) & 255);
      byte[] bytes = dest.buffer;
      bytes[begin] = header;
      byte[] preamble = Strings.slice(bytes, begin, dest.position - begin);
      // Encryption must run before masking, because the mask sample is read from bytes written
      // after the counter.
      byte[] iv = this.xorWithCounter(cipher.writeKey, this.value);
      cipher.parameters.init(iv, preamble, null);
      byte[] ciphertext = cipher.parameters.encrypt(body);
      dest.writeBytes(ciphertext);
      byte[] hdr = dest.buffer;
      byte first = hdr[begin];
      // The byte count comes from the low bits of the header byte just written; that byte and the
      // counter bytes starting at off are then masked.
      int liveFlags = first & 3;
      byte[] input = Strings.slice(hdr, off + 4, 16);
      byte[] keyStream = cipher.decryptRecord(input);
      int mask = (this.flags & 128) == 128 ? keyStream[0] & 15 : keyStream[0] & 31;
      dest.buffer[begin] = (byte)((mask ^ first) & 255);

      for(int i = 0; i <= liveFlags; ++i) {
         dest.buffer[off + i] = (byte)((dest.buffer[off + i] ^ keyStream[i + 1]) & 255);
      }

   }

   public void readWithHeader(ByteSink src, int begin, RecordCipher cipher) {
      // The length prefix counts counter bytes, ciphertext and the 16-byte tag, matching what
      // writeWithHeader writes.
      int length = (int)src.readVarLong((int[])null);

      try {
         this.decodeChildren(src, begin, length, cipher);
      } catch (Exception e) {
         // Any failure while unmasking, decrypting or parsing is rethrown as a ParseException with
         // code 0.
         throw new ParseException(null, 0, ErrorFormatter.format(new StringBuilder(), StringDecoder.xorDecode("", 26, 25, 21), e));
      }
   }

   public void writeWithHeader(ByteSink dest, int begin, RecordCipher cipher) {
      byte[] body = this.serializeChildren();
      int bodySize = body.length;
      // The prefix is counter bytes plus body plus 16, e.g. a 2-byte counter and a 30-byte body
      // give 48.
      dest.writeVarLong((long)(this.byteLength() + bodySize + 16));

      try {
         this.writeEncoded(dest, begin, body, cipher);
      } catch (Exception e) {
         // The rethrown ParseException keeps the original cause, code and message.
         String message = ParseException.describe(e);
         int code = ParseException.codeOf(e);
         throw new ParseException(e, code, message);
      }
   }

   public void appendChildren(StringBuilder b) {
      if (this.children != null && this.children.size() > 0) {
         for(int i = 0; i < this.children.size(); ++i) {
            b.append(" " + ((TlsMessage)this.children.get(i)).toString());
         }

      }
   }

   /**
    * Unmasking must come first, because both the header slice used as associated data and the
    * ciphertext length depend on the unmasked header. Example: length 50 with two counter bytes
    * leaves 32 ciphertext bytes followed by a 16-byte tag.
    */
   public final void decodeChildren(ByteSink src, int begin, int length, RecordCipher cipher) {
      this.value = this.readEncodedLong(src, begin, cipher);
      int flags = (this.flags & 3) + 1;
      int headerLen = src.position - begin;
      byte[] header = Strings.slice(src.buffer, begin, headerLen);
      byte[] iv = this.xorWithCounter(cipher.writeKey, this.value);
      byte[] ct = src.readBytes(length - flags - 16);
      byte[] tag = src.readBytes(16);
      cipher.parameters.init(iv, header, tag);
      byte[] pt = cipher.parameters.decrypt(ct);
      this.children = TlsMessage.parse(pt);
   }

   /**
    * Works like decodeChildren but skips unmasking, so value and flags must already be unmasked
    * and src.position must sit after the counter.
    */
   public void decryptChildren(ByteSink src, int begin, int length, RecordCipher cipher) {
      int flags = (this.flags & 3) + 1;
      int headerLen = src.position - begin;
      byte[] header = Strings.slice(src.buffer, begin, headerLen);
      byte[] iv = this.xorWithCounter(cipher.writeKey, this.value);
      byte[] ct = src.readBytes(length - flags - 16);
      byte[] tag = src.readBytes(16);
      cipher.parameters.init(iv, header, tag);
      byte[] pt = cipher.parameters.decrypt(ct);
      this.children = TlsMessage.parse(pt);
   }

   /**
    * Returns a nonce as long as key: value is written into its last eight bytes, and the whole
    * array is then XORed with key, so key needs at least eight bytes.
    */
   public final byte[] xorWithCounter(byte[] key, long value) {
      int keyLength = key.length;
      byte[] iv = new byte[keyLength];
      Strings.writeLong(value, iv, keyLength - 8, 8);

      for(int i = 0; i < keyLength; ++i) {
         iv[i] = (byte)(iv[i] ^ key[i]);
      }

      return iv;
   }

   /**
    * Concatenates each child's write output in order; children must not be null.
    */
   public final byte[] serializeChildren() {
      ByteSink cSink = new ByteSink();

      for(int i = 0; i < this.children.size(); ++i) {
         ((TlsMessage)this.children.get(i)).write(cSink);
      }

      return cSink.toBytes();
   }
}
