package app.text;

/**
 * Constants whose text is decoded at class load.
 */
public final class TextConstants {

    public static final String decodedText =
        StringDecoder.xorDecode("", 0x3012, 0x24, 7);

}
