/*
 * Two static methods pass their three integers unchanged, with an empty string, to
 * StringDecoder.xorDecode.
 */
package app.text;

public class IntFormatter {

    public static String joinInts2(int off, int len, int key) {
        return StringDecoder.xorDecode("",
                off, len, key);
    }

    public static String formatInts(int off, int len, int key) {
        return StringDecoder.xorDecode("",
                off, len, key);
    }
}
