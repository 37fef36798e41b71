package app.text;

import ha.PathJoiner;

import java.io.File;

/**
 * Helpers that join two path strings and that decode integer keys into text.
 */
public class IntFormatter2 {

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
}
