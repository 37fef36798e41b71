package app.text;

public final class TextConstants {
    public static final String decodedText = StringDecoder.decode("",
            15383, 1278, 75);
}
