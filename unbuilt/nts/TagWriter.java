/*
 * Serializes ASN.1-style tag-length-value data into the growable buffer. Primitive values go
 * through writeTlv, which writes a one-byte tag, the encoded length and the content in one call.
 * Constructed values are opened by beginFrame, which writes only the tag and pushes a frame onto
 * the stack in frames; every later write adds its byte count to each open frame. endFrame, called
 * directly or through endSequence and endSet, pops the innermost frame and inserts its length
 * bytes after its tag, so each beginFrame needs one matching end call, in nested order.
 */
package nts;

import util.ErrorFormatter;

public class TagWriter extends BaseReader {
    /**
     * Holds all output. The length bytes of an open frame are not in it until endFrame inserts
     * them.
     */
    public ByteArrayBuilder buffer;
    /**
     * Stack of open constructed values, innermost first, linked through inner; null when none is
     * open.
     */
    public StreamState2 frames;

    public TagWriter() {
        this.buffer = new ByteArrayBuilder();
        this.frames = null;
    }

    // (Ljava/lang/String;)V
    // Encodes an object identifier: first two arcs combined, the rest in base-128 groups.
    public void writeOid(String value) {
        // The value must yield at least two arcs, since val[1] is read unconditionally. Any arc
        // that does not parse as a decimal long raises a ParseException with code 445.
        String[] nums = Strings.split(value, "", true, false);
        long[] val = new long[nums.length];
        for (int i = 0; i < nums.length; i++) {
            try {
                val[i] = Long.parseLong(nums[i], 10);
            } catch (Exception e) {
                throw new ParseException(null, 445,
                        ErrorFormatter.format(new StringBuilder(),
                        StringDecoder.xorDecode("", 1816, 33, 93), value, ""));
            }
        }
        ByteArrayBuilder bb = new ByteArrayBuilder(256);
        long first = val[0];
        long second = val[1];
        long start = 2L;
        // For 1.2.840 this first byte is 1*40+2 = 42.
        bb.append((byte)(((first * 40L) + second) & 0xFF));
        for (long index = start; index < val.length; index++) {
            long nval = val[(int)index];
            long mask = 1L;
            // Finds the largest power of 128 not above the arc. For 840 this is 128, so the loop
            // below emits 840/128 = 6 as 0x86 and leaves 72.
            while (mask * 128L <= nval) {
                mask *= 128L;
            }
            while (mask > 1L) {
                long prefix = nval / mask;
                bb.append((byte)((prefix | 128L) & 0xFF));
                nval -= prefix * mask;
                mask /= 128L;
            }
            // The last group keeps its high bit clear, which marks the end of the arc; 840 ends as
            // 0x86 0x48.
            bb.append((byte)((nval & 0xFF)));
        }
        this.writeTlv(6, bb.toByteArray());
    }

    // ()V
    public void endSet() {
        if (frames != null) {
            // 49 is the tag beginFrame stored in bufferPos for a SET, so a mismatch means the
            // innermost open value is something else. With no frame open, endFrame raises its own
            // error.
            if (frames.bufferPos != 49) {
                throw new ParseException(null, 445,
                        StringDecoder.xorDecode("", 1743, 34, 104));
            }
        }
        this.endFrame();
    }

    // ()V
    // Closes the innermost frame and inserts its length bytes right after its tag.
    public void endFrame() {
        if (frames == null) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("",
                    1668, 36, 127));
        }
        StreamState2 state = frames;
        // Popping first means addToOpenLengths below reaches only the enclosing frames, which must
        // count this frame's added header bytes.
        frames = frames.inner;
        if (state.declaredLength == -1L) {
            // A declaredLength of -1 selects the indefinite form: two zero bytes close the
            // contents and no length is inserted.
            this.buffer.append(new byte[] { 0, 0 });
            this.addToOpenLengths(2);
        } else {
            // startOffset has counted every byte written since this frame's tag, so it is the
            // content length; 300 bytes encode as 82 01 2C.
            byte[] enc = this.encodeLength(state.startOffset);
            int pos = state.wrapped;
            int end = this.buffer.length;
            // Appending first grows the buffer by enc.length, so the shift below has room.
            // System.arraycopy copies overlapping ranges as if through a temporary array.
            this.buffer.append(enc);
            if (pos >= 0 && pos < this.buffer.length) {
                byte[] buf = this.buffer.data;
                System.arraycopy(buf, pos, buf, pos + enc.length, end - pos);
                System.arraycopy(enc, 0, this.buffer.data, pos, enc.length);
            }
            this.addToOpenLengths(enc.length);
        }
    }

    // (Ljava/lang/String;)V
    public void writeTime(String str) {
        // A 13-character string is written as UTCTime (23) and any other length as GeneralizedTime
        // (24); the characters are not checked.
        if (str.length() == 13) {
            this.writeTlv(23, Strings.toBytes(str));
        } else {
            this.writeTlv(24, Strings.toBytes(str));
        }
    }

    // (I)V
    public void writeInteger(int val) {
        byte[] out;
        long v = val;
        int p = 16;
        byte[] res = new byte[p];
        // Produces the shortest two's-complement big-endian form.
        if (v < 0L) {
            for (int i = 0; i < 8; i++) {
                res[i] = (byte)((v >> ((7 - i) * 8)) & 0xFF);
            }
            // skip redundant leading 0xFF bytes
            int start = 0;
            // A leading 0xFF byte is dropped only while the next byte still carries the sign bit:
            // -1 becomes FF and -129 becomes FF 7F.
            for (int i = 0; i < 7 && res[i] == -1; i++) {
                if ((res[i + 1] & 0x80) != 128) {
                    break;
                }
                start++;
            }
            out = Strings.copyRange(res, start, 8 - start);
        } else if (v < 128L) {
            out = new byte[] { ((byte)(v & 0xFF)) };
        } else {
            int i = 8;
            // Fills bytes from index 8 downward, least significant byte last, leaving i just
            // before the top byte.
            while (v > 0L) {
                res[i] = (byte)(v & 0xFF);
                v >>= 8L;
                i--;
            }
            // A top byte with its high bit set would read as negative, so a zero byte is
            // prepended: 128 gives 00 80, while 300 gives 01 2C.
            if ((res[i + 1] & 0x80) != 0) {
                res[i--] = 0;
            }
            int start2 = i + 1;
            out = Strings.copyRange(res, start2, 8 - i);
        }
        this.writeTlv(2, out);
    }

    // ()V
    public void endSequence() {
        if (frames != null) {
            if (frames.bufferPos != 48) {
                throw new ParseException(null, 445,
                        StringDecoder.xorDecode("", 1704, 39, 42));
            }
        }
        this.endFrame();
    }

    // (I)V
    public void beginFrame(int upTag) {
        this.buffer.append((byte)(upTag & 0xFF));
        // Counted before the push, so the tag adds to the enclosing frames but not to the new
        // frame's own content count.
        this.addToOpenLengths(1);
        StreamState2 state = new StreamState2();
        if (frames == null) {
            frames = state;
        } else {
            state.inner = frames;
            frames = state;
        }
        state.bufferPos = upTag;
        // Marks the offset just after the tag, where endFrame later inserts the length.
        state.wrapped = this.buffer.length;
    }

    // (I[B)V
    public void writeTlv(int tag, byte[] value) {
        // The tag is cut to its low byte, so only single-byte tags are written. Each part is
        // counted into the open frames as it is appended.
        buffer.append(((byte)(tag & 0xFF)));
        addToOpenLengths(1);
        byte[] len = encodeLength(value.length);
        buffer.append(len);
        addToOpenLengths(len.length);
        buffer.append(value);
        addToOpenLengths(value.length);
    }

    // ([B)V
    public void writeRaw(byte[] value) {
        // Appends bytes with no tag or length. They are still counted into every open frame, so
        // those frames' lengths include them.
        buffer.append(value);
        addToOpenLengths(value.length);
    }

    // (J)[B
    // Short form below 128, otherwise 0x80 | byte count followed by the big-endian length.
    public final byte[] encodeLength(long len) {
        if (len < 128L) {
            return new byte[] { ((byte)(len & 0xFFL)) };
        } else {
            byte[] mask = new byte[9];
            int i = 8;
            while (len > 0L) {
                mask[i] = (byte)(len & 0xFF);
                len >>= 8L;
                --i;
            }

            // For 300, bytes 01 2C fill indexes 7 and 8 and i ends at 6. Index 6 becomes 0x82,
            // giving 82 01 2C.
            mask[i] = (byte)((8 - i) | 0x80);
            byte[] res1 = Strings.copyRange(mask, i, 9 - i);
            return res1;
        }
    }

    // (I)V
    public final void addToOpenLengths(int delta) {
        // Walks from the innermost frame to the outermost, so each enclosing value's count
        // includes bytes written into nested ones.
        StreamState2 state = frames;
        while (state != null) {
            state.startOffset += delta;
            state = state.inner;
        }
    }

    // (I[B)V
    public void writeTlvPositive(int tag, byte[] value) {
        // Prepends a zero byte unconditionally, so content 80 becomes 00 80 with length 2. A first
        // byte with its high bit set is then not read as a negative integer.
        byte[] target = new byte[value.length + 1];
        target[0] = 0;
        System.arraycopy(value, 0, target, 1, value.length);
        writeTlv(tag, target);
    }

    // (Ljava/lang/String;)Z
    public static boolean isPrintableString(String buffer) {
        // Accepts letters, digits, space and ' ( ) + , . / : = ? - * & @ _, and returns false at
        // the first other character; an empty string returns true.
        int t = 0;
        String s = buffer;
        while (t < s.length()) {
            char p = s.charAt(t);
            if (97 <= p && p <= 122) {
                ++t;
                continue;
            }
            if (65 <= p && p <= 90) {
                ++t;
                continue;
            }
            if (48 <= p && p <= 57) {
                ++t;
                continue;
            }
            if (32 == p) {
                ++t;
                continue;
            }
            if (39 == p) {
                ++t;
                continue;
            }
            if (40 == p) {
                ++t;
                continue;
            }
            if (41 == p) {
                ++t;
                continue;
            }
            if (43 == p) {
                ++t;
                continue;
            }
            if (44 == p) {
                ++t;
                continue;
            }
            if (46 == p) {
                ++t;
                continue;
            }
            if (47 == p) {
                ++t;
                continue;
            }
            if (58 == p) {
                ++t;
                continue;
            }
            if (61 == p) {
                ++t;
                continue;
            }
            if (63 == p) {
                ++t;
                continue;
            }
            if (45 == p) {
                ++t;
                continue;
            }
            if (42 == p) {
                ++t;
                continue;
            }
            if (38 == p) {
                ++t;
                continue;
            }
            if (64 == p) {
                ++t;
                continue;
            }
            if (95 == p) {
                ++t;
                continue;
            }
            return false;
        }
        return true;
    }
}
