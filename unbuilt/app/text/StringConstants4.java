package app.text;

public final class StringConstants4 {
    public static final String text = StringDecoder.xorDecode("",19133,10,85);
}
