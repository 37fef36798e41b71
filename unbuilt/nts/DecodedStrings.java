package nts;

public class DecodedStrings {

    /** Passes an empty string and the three ints on to StringDecoder.decode. */
    public static String decode(int a, int b, int c) {
        return StringDecoder.decode("",
                a, b, c);
    }
}
