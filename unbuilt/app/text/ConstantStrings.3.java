package app.text;

public final class ConstantStrings
{
        public static final String label2 = StringDecoder.xorDecode("", 10262, 2034, 53);
}
