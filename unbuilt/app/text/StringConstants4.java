/*
 * Two public string constants, each set by a StringDecoder.xorDecode call at class initialization.
 */
package app.text;

public final class StringConstants4 {
    public static final String text = StringDecoder.xorDecode("",19133,10,85);

/**
 * Constants for strings
 */
	public static final String decodedString = StringDecoder.xorDecode("", 20575, 1626, 58);
}
