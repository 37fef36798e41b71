package app.text;

public class IntFormatter2 {
    // Delegates to StringDecoder.xorDecode with a fixed empty string and the three given values.
    public static String joinInts(int x, int y, int z) {
        return StringDecoder.xorDecode("",
                x, y, z);
    }
}
