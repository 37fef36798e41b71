/*
 * Stores three long settings for a record of type 4 and converts them to and from the inherited
 * data bytes as tag–value pairs of variable-length longs. writeFields encodes the fields and
 * stores them with setData, and readFields decodes data back into the fields using the same tags.
 */
package app.text;

import p1.ErrorFormatter;

public class SyncConfig extends BaseRecord {
    /**
     * -1 means no last ID is set; writeFields leaves it out while it is negative.
     */
    public long lastId = -1L;
    public long count = 0L;
    public long maxSize = 10L;

    public SyncConfig() {
        // Sets the inherited record type to 4.
        type = 4L;
    }

    @Override
    public String toString() {
        String result = ErrorFormatter.format("",
                1003, 3, 119,
                new StringBuilder()
                .append(StringDecoder.decode("",
                956, 24, 65)).append(data.length)
                .append(StringDecoder.decode("",
                980, 23, 16)).append(lastId));
        String rest = StringDecoder.decode("",
                1006, 22, 28) + count
                + StringDecoder.decode("",
                1028, 26, 69) + maxSize + "";
        return result + rest;
    }

    // Field tags: 6 = lastId, 1 = count, 7 = maxSize
    @Override
    public void readFields() {
        ByteSink sink = new ByteSink(data);
        // Reads tag–value pairs until the bytes run out; any field whose tag is absent keeps its
        // current value.
        while (sink.remaining() > 0) {
            long fieldId = sink.readVarLong((int[]) null);
            if (fieldId == 6L) {
                lastId = sink.readVarLong((int[]) null);
            } else if (fieldId == 1L) {
                count = sink.readVarLong((int[]) null);
            } else if (fieldId == 7L) {
                maxSize = sink.readVarLong((int[]) null);
            }
        }
    }

    @Override
    public void writeFields() {
        ByteSink sink = new ByteSink();
        
        // Only values in range are written, so a new instance encodes just the maxSize pair with
        // value 10.
        if (lastId >= 0) {
            sink.writeVarLong(6L);
            sink.writeVarLong(lastId);
        }
        
        if (count > 0) {
            sink.writeVarLong(1L);
            sink.writeVarLong(count);
        }
        
        if (maxSize > 0) {
            sink.writeVarLong(7L);
            sink.writeVarLong(maxSize);
        }
        
        // Replaces the inherited data with the newly encoded bytes.
        byte[] newData = sink.toByteArray();
        setData(newData);
    }
}
