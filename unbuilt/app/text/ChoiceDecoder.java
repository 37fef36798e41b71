/*
 * Reads the header of a value whose first byte selects one of three sub-decoders, and presents
 * that sub-decoder as a single PacketReader. readHeader must be called first: it creates the
 * sub-decoder, passes each input chunk to it and copies its header fields. decodeTo then delegates
 * to that same sub-decoder, and toByteArray returns the bytes gathered along the way.
 */
package app.text;

/**
 * Decodes a value that starts with a [0] tag, a SEQUENCE or a [1] tag and keeps the bytes it has consumed.
 */
public class ChoiceDecoder extends PacketReader {
    public ChainedFilter sequenceDecoder = null;
    public TaggedDecoder taggedDecoder0 = null;
    public ResetStage taggedDecoder1 = null;
    public ByteArrays buffer8 = new ByteArrays(0);
    /**
     * Set once the first byte has chosen a sub-decoder, so later calls skip the tag check and keep
     * feeding the same one.
     */
    public boolean started = false;

    @Override
    public byte[] toByteArray() {
        // Once the header is complete and bytes were collected, the raw consumed bytes are
        // returned instead of the superclass result.
        if (complete) {
            if (buffer8.count > 0) return buffer8.build();
        }
        return super.toByteArray();
    }

    @Override
    public void decodeTo(DataWriter writer) {
        // Only the first non-null sub-decoder is used; if readHeader never chose one, a
        // ProtocolException is thrown.
        if (sequenceDecoder != null || taggedDecoder0 != null || taggedDecoder1 != null) {
            if (sequenceDecoder != null) {
                sequenceDecoder.decodeTo(writer);
            } else if (taggedDecoder0 != null) {
                taggedDecoder0.decodeTo(writer);
            } else {
                taggedDecoder1.decodeTo(writer);
            }
        } else {
            throw new ProtocolException(null, 226, StringDecoder.xorDecode("", 503, 71, 77));
        }
    }

    @Override
    public int readHeader(byte[] buf, int pos) {
        // A finished header is not read again, and the position comes back unchanged.
        if (complete) return pos;
        PacketReader decoder;
        
        decoder = sequenceDecoder;
        if (decoder != null && decoder.complete) {
            sequenceDecoder = null;
        }
        
        decoder = taggedDecoder0;
        if (decoder != null && decoder.complete) {
            taggedDecoder0 = null;
        }
        
        if (!started) {
            // With no byte at pos there is nothing to choose from, so pos is returned and a later
            // call with more input can pick the branch.
            if (pos >= buf.length) {
                buffer8.appendBytes(buf, pos, pos);
                return pos;
            }
            
            // Byte 160 (0xA0) selects tag [0], 48 (0x30) selects SEQUENCE and 161 (0xA1) selects
            // tag [1]; any other first byte raises ProtocolException.
            if ((((buf[pos]) & 0xFF)) == 160) {
                taggedDecoder0 = new TaggedDecoder();
                started = true;
            } else if ((((buf[pos]) & 0xFF)) == 48) {
                sequenceDecoder = new ChainedFilter();
                started = true;
            } else if ((((buf[pos]) & 0xFF)) == 161) {
                taggedDecoder1 = new ResetStage();
                started = true;
            } else {
                throw new ProtocolException(null, 222, StringDecoder.xorDecode("", 574, 64, 59));
            }
        }
        
        int end;
        // The chosen sub-decoder reads from pos, and its header length, length and completion flag
        // are mirrored here so callers see one header.
        if (taggedDecoder0 != null) {
            end = taggedDecoder0.readHeader(buf, pos);
            headerLength = taggedDecoder0.headerLength;
            length = taggedDecoder0.length;
            complete = taggedDecoder0.complete;
            
        } else if (sequenceDecoder != null) {
            end = sequenceDecoder.readHeader(buf, pos);
            headerLength = sequenceDecoder.headerLength;
            length = sequenceDecoder.length;
            complete = sequenceDecoder.complete;
            
        } else if (taggedDecoder1 != null) {
            end = taggedDecoder1.readHeader(buf, pos);
            headerLength = taggedDecoder1.headerLength;
            length = taggedDecoder1.length;
            complete = taggedDecoder1.complete;
        } else {
            end = pos;
        }
        
        // Bytes from pos up to the returned end are kept in buffer8, which toByteArray returns
        // once the header is complete.
        buffer8.appendBytes(buf, pos, end);
        return end;
    }
}
