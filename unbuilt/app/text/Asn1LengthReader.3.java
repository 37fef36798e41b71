package app.text;

public class Asn1LengthReader extends BaseReader {
    public byte[] buffer;
    public int offset;

    // Reads the length field of the element at pos: header size, value length and form (2 = indefinite).
    public final void readLength(int pos, int[] headerLen, int[] value, int[] form) {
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

}
