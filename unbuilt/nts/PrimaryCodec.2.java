package nts;

public class PrimaryCodec {



    public int state;


    public TlsRecord leftCursor = new TlsRecord();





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

}
