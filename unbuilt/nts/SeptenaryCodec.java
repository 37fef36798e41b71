package nts;

public class SeptenaryCodec {
    public static final String decodedText4 = StringDecoder.xorDecode("",
            20123, 15, 99);
}
