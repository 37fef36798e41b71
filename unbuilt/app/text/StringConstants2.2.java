package app.text;

public final class StringConstants2 {

    public static final String text = StringDecoder.xorDecode("",
            17931, 1202, 106);

}
