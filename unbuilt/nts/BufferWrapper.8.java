package nts;

public class BufferWrapper extends BaseReader {

    public byte[] buffer;
    public int offset;
    public int limit;
    public StreamState owner;

    public void validate() {
        if(owner != null && owner.bufferPos != 48) {
            throw new ParseException(null,446,StringDecoder.decode("", 817, 38, 112));
        }else{
            pop();
        }
    }

    public final int remaining() {
        return limit - offset;
    }

}
