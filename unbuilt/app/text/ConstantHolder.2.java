package app.text;

public final class ConstantHolder {
    // Decoded once when the class is loaded.
    public static final String decodedText = StringDecoder.xorDecode("",
            23972, 1970, 101);
}
