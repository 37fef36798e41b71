package app.text;

public final class TextConstants {

    // Obfuscated text, decoded once when the class is initialized
    public static final String text = StringDecoder.xorDecode("",
        14077, 1306, 104);
}
