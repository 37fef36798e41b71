package nts;

public class SeptenaryCodec {
    public static final String TEXT2 = StringDecoder.xorDecode("", 0x4f95, 16, 0);

}
