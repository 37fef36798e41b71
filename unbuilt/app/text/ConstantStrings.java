package app.text;

public final class ConstantStrings {
    // Decoded once when the class is loaded.
    public static final String label = StringDecoder.decode("",
            8224, 10, 56);
}
