package app.text;

public class Asn1LengthReader
        extends BaseReader {
    public ByteArrayBuilder mBaos;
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
        state.length = length;
    }

}
