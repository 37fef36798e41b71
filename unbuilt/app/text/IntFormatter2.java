package app.text;

public class IntFormatter2 {
    public static String formatTriple(int a, int b, int c) {
        return StringDecoder.xorDecode("", a, b, c);
    }

    public static String formatTripleDefault(int a, int b, int c) {
        return StringDecoder.xorDecode("", a, b, c);
    }

}
