package app.text;

import java.util.Vector;

public class ConnectionState {
    public MacState macState;
    public Vector<Entry> extensions;
    public AsnElement cipherState;
    public byte[] clientRandom;
    public PassThroughCodec readBuffer;
    public KeyIdentity keyExchange;
    public int mode;
    public byte[] masterSecret;
    public PassThroughCodec writeBuffer;
    public byte[] sessionId;

    public ConnectionState() {
        this.sessionId = Config.EMPTY_BYTES;
        this.mode = 0;
        this.readBuffer = new PassThroughCodec();
        this.writeBuffer = new PassThroughCodec();
        this.keyExchange = new KeyIdentity();
        this.cipherState = new AsnElement();
        this.macState = new MacState();
        this.masterSecret = null;
        this.clientRandom = null;
        this.extensions = null;
    }
}
