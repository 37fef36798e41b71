package nts;

public class SeptenaryCodec {
    // Decoded once when the class loads.
    public static final String TEXT_CONSTANT = StringDecoder.xorDecode("",
            20354, 19, 77);
}
