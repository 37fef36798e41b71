/*
 * Holds a type-6 message pairing a sequence number with a byte payload and moves it through a
 * DataStream. read takes the sequence, a long length and then that many bytes. write emits the
 * type byte, the sequence and the bytes.
 */
package app.timing;

import util.StringConcat;

/**
 * Message of type 6 carrying a sequence number and a byte payload.
 */
public class Payload extends Message {

    public long sequence;
    public byte[] data;

    public Payload() {
        type = 6;
    }

    public Payload(long sequence, byte[] data) {
        type = 6;
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode("", 154, 17, 7)).append(sequence)
                .append(StringDecoder.decode("", 171, 10, 94));
        // data must be non-null here, since its length is read.
        return StringConcat.build(data.length, "", builder);
    }

    //--------------------------------------------------------------------------
    // Serialization
    //--------------------------------------------------------------------------

    @Override
    public void read(DataStream data) {
        sequence = data.readLong(null);
        long length = data.readLong(null);
        // Keeps the int cast below from wrapping; a length of 2^31 would otherwise turn negative.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IllegalStateException("Invalid payload length: " + length);
        }
        this.data = data.readBytes((int) length);
    }


    @Override
    public void write(DataStream data) {
        data.writeByte((byte) 6);
        data.writeLong(sequence);
        data.writeBytes(this.data);
    }

}
