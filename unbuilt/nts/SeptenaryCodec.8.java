package nts;

public class SeptenaryCodec {
    public static final String decodedText2 = StringDecoder.xorDecode("", 20300, 20, 42);
}
