package app.text;

public class LowerCaseTokenVerifier extends DisabledPolicy {

    public static final String decodedText = StringDecoder.xorDecode("",
        2854,
        41,
        107);
}
