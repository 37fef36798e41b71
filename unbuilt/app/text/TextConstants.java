package app.text;

public final class TextConstants {

    public static final String text = StringDecoder.xorDecode("", 12296,10,72);

}
