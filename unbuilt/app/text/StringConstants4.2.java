package app.text;

/**
 * Constants for strings
 */
public final class StringConstants4 {
	public static final String decodedString = StringDecoder.xorDecode("", 20575, 1626, 58);
}
