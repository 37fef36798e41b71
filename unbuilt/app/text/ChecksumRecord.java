/*
 * Record whose payload holds one variable-length long: computeChecksum decodes it into the field,
 * and writeChecksum encodes the field back.
 */
package app.text;

public class ChecksumRecord extends BaseRecord {
    public long checksum;
    public ChecksumRecord() {
        super();
        // Stays -1 until computeChecksum decodes a value.
        this.checksum = -1L;
        this.type = 7L;
    }
    
    @Override
    public String toString() {
        String prefix = StringDecoder.xorDecode("", 1119, 22, 21);
        int     payloadLength = payload.length;
        String separator = StringDecoder.xorDecode("", 1141, 19, 32);
        long  value = checksum;
        String s = prefix + payloadLength + separator + value + "";
        return "" + s;
    }
    
    @Override
    public void computeChecksum() {
        ByteSink sink = new ByteSink(payload);
        // Decodes a varlong from the payload.
        checksum = sink.readVarLong((int[]) null);
    }
    
    @Override
    public void writeChecksum() {
        ByteSink sink = new ByteSink();
        sink.writeVarLong(checksum);
        // Overwrites the entire payload with the encoded checksum.
        setPayload(sink.toByteArray());
    }
}
