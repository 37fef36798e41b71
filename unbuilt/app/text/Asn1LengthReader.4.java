package app.text;

public class Asn1LengthReader extends BaseReader {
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
}
