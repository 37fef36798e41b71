package app.text;

public class IntFormatter2 {

    // Passes the embedded string and the three ints to the string decoder.
    public static String formatTriple2(int first, int second, int third) {
        return StringDecoder.xorDecode("",
                first, second, third);
    }
}
