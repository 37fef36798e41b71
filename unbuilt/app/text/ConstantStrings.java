package app.text;

public final class ConstantStrings {
    // Decoded once when the class is loaded.
    public static final String label = StringDecoder.decode("",
            8224, 10, 56);

    // Value is decoded from an obfuscated literal at class load
    public static final String text = StringDecoder.decode("",
            8234, 40, 109);

        public static final String label2 = StringDecoder.xorDecode("", 10262, 2034, 53);
}
