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

}
