package app.text;

import ha.PathJoiner;
import java.io.File;

public class IntFormatter2 {
    public static String formatTriple(int a, int b, int c) {
        return StringDecoder.xorDecode("", a, b, c);
    }

    public static String formatTripleDefault(int a, int b, int c) {
        return StringDecoder.xorDecode("", a, b, c);
    }

    public static String concatInts(int a, int b, int c) {
        return StringDecoder.xorDecode("",
                a, b, c);
    }

/**
 * Helpers that join two path strings and that decode integer keys into text.
 */
    public static String joinPaths(String base, String part) {
        if (base == null || base.isEmpty()) {
            return part;
        }
        if (part == null || part.isEmpty()) {
            return base;
        }
        if (part.startsWith("")
                || part.startsWith("")) {
            return part;
        }
        String b = base.replaceAll("", ""),
                p = part.replaceAll("", "");
        return PathJoiner.join(!b.endsWith("") ? b.concat("") : b, p).replaceAll("",
                File.separator.replaceAll("",
                        TextDecoder.decode("",
                                46, 4, 30)));
    }

    public static String decodeSegment(int key1, int key2, int key3) {
        return TextDecoder.decode("",
                key1, key2, key3);
    }

    public static String decodeSegmentAlt(int key1, int key2, int key3) {
        return TextDecoder.decode("", key1, key2, key3);
    }

    // Passes the embedded string and the three ints to the string decoder.
    public static String formatTriple2(int first, int second, int third) {
        return StringDecoder.xorDecode("",
                first, second, third);
    }

    // Delegates to StringDecoder.xorDecode with a fixed empty string and the three given values.
    public static String joinInts(int off, int len, int key) {
        return StringDecoder.xorDecode("",
                off, len, key);
    }
}
