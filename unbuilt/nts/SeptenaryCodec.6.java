package nts;

public class SeptenaryCodec {

    /** Decoded once when the class is loaded. */
    public static final String CONSTANT = StringDecoder.xorDecode("",
            0x4F1E, 28, 64);

}
