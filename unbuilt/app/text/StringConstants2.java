package app.text;

public final class StringConstants2 {

    public static final String constantText = StringDecoder.xorDecode("", 16661, 10, 117);

}
