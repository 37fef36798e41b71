package nts;

public class SeptenaryCodec {
    // Resolved once, when the class loads, by the shared string decoder.
    public static final String decodedText = StringDecoder.xorDecode("",
    20341, 13, 14);
}
