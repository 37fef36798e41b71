/*
 * Two public string constants, each computed once by StringDecoder.xorDecode when the class
 * initializes.
 */
package app.text;

public final class StringConstants2 {

    public static final String constantText = StringDecoder.xorDecode("", 16661, 10, 117);

    public static final String text = StringDecoder.xorDecode("",
            17931, 1202, 106);
}
