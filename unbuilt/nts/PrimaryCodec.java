package nts;

import java.util.Hashtable;

public class PrimaryCodec {

    public int state;
    public SslContext pageInfo;
    public DsaKeyData history;
    public TlsRecord leftCursor;
    public TlsRecord rightCursor;
    public Hashtable entries;

    public PrimaryCodec() {
        this.pageInfo = new SslContext();
        this.history = new DsaKeyData();
        this.leftCursor = new TlsRecord();
        this.rightCursor = new TlsRecord();
        this.entries = new Hashtable<>();
        initialize();
    }

    public SslContext copy() {
        // Copying is only allowed in state 1
        if (this.state != 1) {
            throw new CodecException(null, 288,
                    StringDecoder.xorDecode("", 21234, 54, 52));
        }
        SslContext newPiece = new SslContext();

        SslContext page = this.pageInfo;
        newPiece.slotA = page.slotA;
        newPiece.slotB = page.slotB;

        return newPiece;
    }








    // Returns a copy of the left cursor record; only allowed in state 3.
    public TlsRecord copySnapshot() {

        if (this.state != 3) throw new ParseException(null, 288,

                StringDecoder.xorDecode("", 21575, 58, 90));

        TlsRecord copy = new TlsRecord();

        TlsRecord source = this.leftCursor;

        copy.contentType = source.contentType;

        copy.protocolVersion = source.protocolVersion;

        copy.fragment = source.fragment;

        copy.sequence = source.sequence;

        return copy;

    }

    public int i;
    public Hashtable hashtable = new Hashtable<>();

    public void storeBytes(byte data[])
    {
        hashtable.put(StringDecoder.xorDecode("", 22174, 23, 90), data);
    }

    // Two null arrays count as equal; one null array never equals a non-null one.
    public final boolean bytesEqual(byte first[], byte second[])
    {
        if(first == null && second == null)
            return true;
        if(first == null || second == null)
            return false;
        return ByteArrayBuilder.arraysEqual(first, second);
    }
}
