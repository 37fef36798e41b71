/*
 * Record of type 3 holding one long: computeChecksum decodes it as a variable-length long from the
 * record's data bytes, restore encodes it back into data, and toString reports data length and
 * value.
 */
package app.text;

public class ChecksumState extends BaseRecord {


    /**
     * Stays -1 until computeChecksum reads a value from data.
     */
    public long  checksum = -1L;

    /**
     * Public constructor
     */
    public ChecksumState() {
        recordType = 3L;
    }

    @Override
    public String toString() {
        String msg = "";
        msg += StringDecoder.xorDecode("", 920, 26, 113) + data.length;
        msg += StringDecoder.xorDecode("", 946, 10, 90) + checksum;
        return msg;
    }

    @Override
    public void computeChecksum() {
        ByteSink sink = new ByteSink(data);
        // Overwrites checksum with the variable-length long at the start of data.
        checksum      = sink.readVarLong((int[]) null);
    }



    @Override
    public void restore() {
        ByteSink sink = new ByteSink();
        // Writes the inverse of computeChecksum, so data then holds only the encoded checksum.
        sink.writeVarLong(checksum);
        writeData(sink.toByteArray());
    }

}
