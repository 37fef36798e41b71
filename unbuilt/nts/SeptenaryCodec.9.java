package nts;

public class SeptenaryCodec {
    // Decoded once when the class loads.
    public static final String text2 = StringDecoder.xorDecode("", 0x4F60, 0x15, 0x3D);
}
