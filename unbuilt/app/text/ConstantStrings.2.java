package app.text;

public final class ConstantStrings {

    // Value is decoded from an obfuscated literal at class load
    public static final String text = StringDecoder.decode("",
            8234, 40, 109);

}
