package nts;

public class SeptenaryCodec {
    public static final String label = StringDecoder.xorDecode("",
            20168, 22, 108);
}
