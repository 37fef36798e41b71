package app.text;

public final class ConstantHolder {

    // Decoded once, when the class loads.
    public static final String text = StringDecoder.xorDecode("",
            22201, 10, 84);

    // Decoded once when the class is loaded.
    public static final String decodedText = StringDecoder.xorDecode("",
            23972, 1970, 101);
}
