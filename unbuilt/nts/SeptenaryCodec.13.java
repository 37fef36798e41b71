package nts;

// Holds a text value decoded at class load.
public class SeptenaryCodec {

    public static final String TEXT = StringDecoder.xorDecode("",
            0x4FA5, 0x19, 0x4C);

}
