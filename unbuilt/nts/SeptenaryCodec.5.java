package nts;

public class SeptenaryCodec {

    // Decoded once when the class is initialised.
    public static final String
            encodedText =
            StringDecoder.xorDecode("",
                    20236, 18, 30);
}
