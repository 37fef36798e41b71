/*
 * Decodes a compressed header block into a flat list of alternating names and values, resolving
 * indexed entries against a static table and a dynamic table. decodeHeaders reads a two-integer
 * prefix, turns it into a base index, then walks field lines in order, choosing each one's form
 * from its leading bits. readString and readInteger consume bytes from the same ByteStream,
 * advancing its read offset. When dynamic entries were used, encodeInteger writes an
 * acknowledgement into the response stream. The tables and byte limit are instance state kept
 * across calls.
 */
package app.text;

import ha.PathJoiner;

import java.util.Vector;

public class HpackDecoder {

    /**
     * Supplies the logger used when an acknowledgement is written.
     */
    public FormReset context = null;
// static table
    public HeaderTable  ht = new HeaderTable(false);
    public HeaderTable  pt = new HeaderTable(true);
// dynamic table
    public HeaderTable  dt = new HeaderTable(true);
    /**
     * Divided by 32 in decodeHeaders to get the entry count that bounds the wrapped prefix value.
     */
    public long  dtMaxBytes = 0L;  // max size of dynamic table
    public long  dtBytes = 0L;
    public HpackDecoder(FormReset context) {
        this.context = context;
    }


    /**
     * Values below 2^prefixLen-1 fit in the prefix byte; otherwise the prefix is all ones and the
     * remainder follows in 7-bit groups, low first, with 0x80 on every group but the last. With
     * prefixLen 7 and value 200, the bytes are 127 then 73. ctl_bits are then ORed into the byte
     * at the stream's starting read offset.
     */
    static public void encodeInteger(ByteStream bsDest, int ctl_bits, long value, int prefixLen) {

        int offset = bsDest.readOffset;
        long max = (1 << prefixLen) -1;
        if (value < max) {
            byte b = (byte)(value & 0x00FF);
            bsDest.writeByte(b);
        } else {
            byte b = (byte)(max & 0x000FF);
            bsDest.writeByte(b);
            value -= max;
            while(value >=128) {
                b = (byte)( (value % 128) + 0x80 & 0x00FF);
                bsDest.writeByte(b);
                value /= 128;
            }
            b = (byte)(value & 0x00FF);
            bsDest.writeByte(b);

        }
        byte first = bsDest.bytes[offset];
        bsDest.bytes[offset] = (byte)(first | ctl_bits);
    }


    /**
     * The Huffman flag is the bit just above the length prefix, so it is sampled before
     * readInteger advances past that byte.
     */
    public final String readString(ByteStream bs, int headerLen) {
// next bit is 1 if Huffman encoding used
        int boff = bs.readOffset;
        int tmp = 1 << headerLen;
        boolean useHuffman = (bs.bytes[boff] & tmp) != 0;

        long length = readInteger(bs, headerLen);
        // Rejecting negative or oversized lengths keeps readBytes within the block and the int
        // cast exact.
        if (length < 0L || length > bs.remaining()) {
            throw new ParseException(null, 512,
                    "string length exceeds header block");
        }
        byte[] bStr = bs.readBytes((int)length);
        String  str;
        if (useHuffman) {
            str = HuffmanCodec.decode(bStr);
        } else {
            str = Strings.fromBytes(bStr);
        }
        return str;
    }

    /**
     * Guards the narrowing cast so a huge decoded index cannot wrap into a valid-looking slot.
     */
    private static int tableIndex(long index) {
        if (index < 0L || index > Integer.MAX_VALUE) {
            throw new ParseException(null, 512,
                    "header table index out of range");
        }
        return (int)index;
    }

    public void decodeHeaders(final byte [] bytes, Vector v, long streamID, ByteStream bsResponse) {
        ByteStream bs = new ByteStream(bytes);
        long dtSize = readInteger(bs, 8);
        int boff = bs.readOffset;
        // Sign bit of the delta byte, sampled before readInteger consumes it.
        byte ctlByte = (byte)( (bs.bytes[boff] & 0x80) >> 7);
        long startDT =  readInteger(bs, 7);
        // With dtMaxBytes 4096, dtStart is 128 and dtLimit 256; a dtSize of 10 then gives base 9.
        long dtStart = dtMaxBytes / 32L;
        long dtLimit = 2L * dtStart;
        long base;
        if (dtSize == 0) {
            base = 0;
        } else {
            if (dtSize > dtLimit) {
                throw new ParseException(null, 512,
                        StringDecoder.xorDecode("",
                        1195, 35, 96));
            }
// reconstruct the full value from its wrapped encoding
            base = dtStart / dtLimit * dtLimit + dtSize - 1L;
            if (base > dtStart) {
                if (base <= dtLimit) {
                    throw new ParseException(null, 512,
                            StringDecoder.xorDecode("",
                            1230, 35, 53));
                }
                base -= dtLimit;
            }
            if (base == 0) {
                throw new ParseException(null, 512,
                        StringDecoder.xorDecode("",
                        1265, 35, 9));
            }
        }
// sign bit selects whether the delta is added to or subtracted from the base
        if (ctlByte == 0x00) {
            startDT = base + startDT;
        } else {
            startDT = base - startDT - 1;
        }

        // Set by any field that reads the dynamic table; the acknowledgement at the end depends on
        // it.
        boolean willAddToDynamicTable = false;
// we process the header in the given order
        while(bs.remaining() > 0) {
            boff = bs.readOffset;
            byte b = bs.bytes[boff];
            long low = 0;
            String name = null;
            String value = null;
            // Bit 0x40 chooses the static table; otherwise the index is read from the dynamic
            // table directly.
            if ((b & 0x80) == 0x80) {
// indexed field, name and value from a table
                boolean useST = ((b & 0x40) == 0x40);
                low = readInteger(bs, 6);
                HeaderTable tbl = (useST) ? ht : dt;
                StringPair sp = tbl.get(tableIndex(low));
                name = sp.first;
                value = sp.second;
                if (!useST) {
                    willAddToDynamicTable = true;
                }
            } else if ((b & 0xf0) == 0x10) {
// indexed field relative to the dynamic table base
                low = readInteger(bs, 4);
                // The post-base offset is added to the base computed from the prefix.
                low = startDT + low;
                StringPair sp = dt.get(tableIndex(low));
                name = sp.first;
                value = sp.second;
                willAddToDynamicTable = true;
            } else if ((b & 0xc0) == 0x40) {
// indexed name with literal value
                boolean isStatic = ((b & 0x10) == 0x10);
                low = readInteger(bs, 4);
                HeaderTable tbl = (isStatic) ? ht : dt;
                StringPair sp = tbl.get(tableIndex(low));
                name = sp.first;
                // The value's Huffman flag is bit 7 of its first byte, above a 7-bit length.
                value = readString(bs, 7);
                if (!isStatic) {
                  willAddToDynamicTable = true;
                }
            } else if ((b & 0xf0) == 0x0) {
// name relative to the dynamic table base, literal value
                low = readInteger(bs, 3);
                low = startDT + low;
                StringPair sp = dt.get(tableIndex(low));
                name = sp.first;
                value = readString(bs, 7);
                
                willAddToDynamicTable = true;

            } else if ((b & 0xe0) == 0x20) {
// literal name with literal value
                name = readString(bs, 3);
                value = readString(bs, 7);
            } else {
                String alert = PathJoiner.append(new StringBuilder(),
                        StringDecoder.xorDecode("",
                        1300, 35, 27), b);
                throw new ParseException(null, 514, alert);
            }
            // Names land at even positions and values at odd ones, in block order.
            v.add(name);
            v.add(value);
        }
        
        if (willAddToDynamicTable == true &&  base > 0) {
            // The stream ID goes out with a 7-bit prefix and the top bit set, so stream 4 becomes
            // the single byte 0x84.
            encodeInteger(bsResponse, 0x80, streamID, 7);
            context.logger.fireLog(3, StringDecoder.xorDecode("",1335, 46, 81), StringDecoder.xorDecode("",1381, 4, 100));
        }
    }
    
}
