package app.text;

public final class TextConstants {

    public static final String text = StringDecoder.xorDecode("", 12296,10,72);

/**
 * Constants whose text is decoded at class load.
 */
    public static final String decodedText =
        StringDecoder.xorDecode("", 0x3012, 0x24, 7);

    // Obfuscated text, decoded once when the class is initialized
    public static final String text2 = StringDecoder.xorDecode("",
        14077, 1306, 104);

    public static final String decodedText2 = StringDecoder.decode("",
            15383, 1278, 75);
}
