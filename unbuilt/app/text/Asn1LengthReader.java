package app.text;

/**
 * Reader over an encoded byte buffer; also decodes an object identifier
 * value into its dotted form.
 */
public class Asn1LengthReader extends BaseReader {

    public byte[] buffer;
    public int offset;
    public int limit;
    public StreamState2 owner;
    public int[] arcs;
    public ByteArrayBuilder source;

    /**
     * Fields start empty, and then setInput installs the source at position 0; a null source is
     * replaced by Config.EMPTY_BYTES.
     */
    public Asn1LengthReader(byte[] source) {
        byte[] empty = buffer = Config.EMPTY_BYTES;
        offset = 0;
        limit = 0;
        owner = null;
        arcs = null;
        this.source = null;
        setInput(source == null ? empty : source, 0);
    }

    /**
     * Adds header size, value length and form code together, which gives the full element size.
     * Example: header 0x06 0x03 gives 2 + 3 + 0 = 5; for the indefinite form, the code 2 covers
     * the two end-of-contents bytes.
     */
    public final int arcCount() {
        final int[] oneLetter = {0};
        final int[] twoLetter = {0};
        final int[] fourLetter = {0};
        readLength(0, oneLetter, twoLetter, fourLetter);
        return oneLetter[0] + twoLetter[0] + fourLetter[0];
    }

    /**
     * Example: content 0x2A 0x86 0x48 decodes to 42, then (6 << 7) + 0x48 = 840. Splitting 42 by
     * 40 gives the components 1, 2, 840.
     */
    public String toDottedString() {
        final byte[] encoded = readString2();
        if (encoded.length == 0) {
            throw new ParseException(null,446,StringDecoder.xorDecode("",1433,35,15));
        }
        final StringBuilder sb = new StringBuilder();
        // Filling starts at index 1, which keeps slot 0 free for the split of the first value.
        // Reaching 255 entries throws.
        final int[] components = new int[255];
        int n = 1;
        final int len = encoded.length;
        int i = 0;
        while (i < len) {
            int value = 0;
            // base-128 component, high bit marks continuation
            while (i < len) {
                final byte b = encoded[i++];
                value = (value << 7) + (b & 0x7F);
                if ((b & 0x80) == 0) {
                    break;
                }
                // A value of 2^25 or more would overflow the int on the next 7-bit shift, so it is
                // rejected. The check only runs while continuation bytes follow.
                if ((value & 0xFE000000) != 0) {
                    throw new ParseException(null,446,StringDecoder.xorDecode("",1468,36,7));
                }
            }
            components[n++] = value;
            if (n == 255) {
                throw new ParseException(null,446,StringDecoder.xorDecode("",1504,57,122));
            }
        }
        // the first encoded component holds the first two arcs
        final int first = components[1];
        components[0] = first / 40;
        components[1] = first % 40;
        for (int j = 0; j < n; j++) {
            if (j > 0) {
                sb.append("");
            }
            sb.append(components[j] + "");
        }
        return sb.toString();
    }

// Reads a value of up to four bytes as a signed int.
    // Shorter encodings with the high bit set are sign-extended to four bytes.
    public int readInt() {
        // Example: a single byte 0x80 becomes FF FF FF 80, which reads as -128.
        byte[] rawLength = this.readBytes();

        if (rawLength.length > 4) {
            throw new EncodingParseException(null, 446,
                    StringCipher.decrypt("",
                    1182, 48, 29));
        } else if (rawLength.length < 4 && (rawLength[0] & 0xFF) >= 128) {
            byte[] normalized = new byte[4];

            for (int offset = 0; offset < 4 - rawLength.length; offset++) {
                normalized[offset] = -1;
            }

            for (int offset = 4 - rawLength.length, dataOffset = 0; offset < 4; offset++, dataOffset++) {
                normalized[offset] = rawLength[dataOffset];
            }

            rawLength = normalized;
        }

        return (int) Strings.bytesToInt(rawLength, 0, 4);
    }


    // Reads the length field of the element at pos: header size, value length and form (2 = indefinite).
    public final void readLength(int pos, int[] headerLen, int[] value, int[] form) {
        // header[0] is the tag byte and header[1] is the first length byte. A short-form byte 0x05
        // gives a header of 2 and a value of 5.
        requireSize(pos + 2);
        byte[] header = Strings.slice(buffer, offset + pos, 2);
        int first = header[1] & 0xFF;
        int lenBytes;
        if (first < 0x80) {
            headerLen[0] = 2;
            form[0] = 0;
            value[0] = first;
            return;
        }
        lenBytes = first & 0x7F;
        if (lenBytes == 0) {
            headerLen[0] = 2;
            form[0] = 2;
            if ((header[0] & 0x20) == 0x20) {
                // Constructed content (tag bit 0x20) is walked child by child until a zero pair
                // starts a child. Each child adds its header and value, plus 2 when it is itself
                // indefinite.
                int pos2 = pos + 2;
                int[] len = {0};
                int[] lTok = {0};
                int[] lFor = {0};
                byte[] prefix = readBytes(pos2, 2);
                while (prefix[0] != 0 || prefix[1] != 0) {
                    len[0] = 0; lTok[0] = 0; lFor[0] = 0;
                    readLength(pos2, len, lTok, lFor);
                    int moved = len[0] + lTok[0] + (lFor[0] == 2 ? 2 : 0);
                    value[0] += moved;
                    pos2 += moved;
                    prefix = readBytes(pos2, 2);
                }
                return;
            } else {
                // Primitive content is scanned in 128-byte chunks for two zero bytes. Each step
                // advances by one less than the chunk length, so a pair split across chunks is
                // still found.
                int pos2 = pos + 2;
                boolean end = false;
                byte[] buf2 = readChunk(pos2, 128);
                while (!end) {
                    for (int i = 0; i < buf2.length - 1; i++) {
                        if (buf2[i] == 0 && buf2[i+1] == 0) {
                            value[0] += i;
                            end = true;
                            break;
                        }
                    }
                    if (!end) {
                        value[0] += buf2.length - 1;
                        pos2 += buf2.length - 1;
                        buf2 = readChunk(pos2, 128);
                    }
                }
                return;
            }
        }
        // Example: 0x82 0x01 0x00 gives a header of 4 and a value of 256. A 4-byte length with its
        // top bit set turns negative and is rejected.
        if (lenBytes > 4) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    537, 32, 63));
        }
        requireSize(pos + 2 + lenBytes);
        byte[] lenBuf = Strings.slice(buffer, offset + pos, 2 + lenBytes);
        int v = Strings.readUnsigned(lenBuf, 2, lenBytes, false);
        if (v < 0) {
            throw new ParseException(null, 446,
                    StringDecoder.decode("",
                    537, 32, 63));
        }
        headerLen[0] = 2 + lenBytes;
        form[0] = 0;
        value[0] = v;
    }

    /*
     * Reads a BER/DER length: values below 128 are the length itself, otherwise the low seven
     * bits give the number of following length octets. A count of zero marks the indefinite
     * form and yields -1.
     */
    public long readLength() {
        int first = readUnsignedByte();
        if ((first & 0x80) > 0) {
            int byteCount = first & 0x7F;
            if (byteCount == 0) {
                return -1L;
            }
            // At most 8 length bytes are assembled big-endian. Example: 0x82 0x01 0x2C gives 300.
            // An 8-byte value with its top bit set goes negative and throws.
            if (byteCount > 8) {
                throw new ProtocolException(null, 446,
                        StringCodec.decode("",
                        682, 52, 66));
            }
            byte[] lengthBytes = readBytes(byteCount);
            long length = 0L;
            for (int i = 0; i < byteCount; i++) {
                length = (length << 8) | (lengthBytes[i] & 0xFF);
            }
            if (length < 0L) {
                throw new ProtocolException(null, 446,
                        StringCodec.decode("",
                        734, 52, 79));
            }
            return length;
        }
        if (first < 0L) {
            throw new ProtocolException(null, 446,
                    StringCodec.decode("",
                    734, 52, 79));
        }
        return (long) first;
    }

    public ByteArrayBuilder mBaos;
    /**
     * Head of the stack of entries pushed by append. Each entry's next field points at the one
     * pushed before it.
     */
    public StreamState2 mTop;

    // Checks the expected tag, then pushes a new state entry holding the tag and length onto the chain.
    public void append(int expectedTag) {
        if (readUnsignedByte2() != expectedTag)
            throw new ProtocolException(null, 446,
                    HexCodec.decode("",
                    786, 20, 66) + expectedTag
                    + HexCodec.decode("",
                    806, 11, 59) + readUnsignedByte2() + "");
        readUnsignedByte();
        long length = readLength();
        StreamState2 state = new StreamState2();
        if (mTop == null) {
            mTop = state;
        } else {
            state.next = mTop;
            mTop = state;
        }
        state.tag = expectedTag;
        // The stored length is -1 when the element uses the indefinite form.
        state.length = length;
    }
}
