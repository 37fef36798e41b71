package app.text;

public class ByteLookup extends AsymmetricEngine {

    public static BufferedTransform coerce(Object o) throws CryptoException {
        if (o == null) {
            throw new InvalidArgumentException(StringDecoder.xorDecode("", 220, 4, 71));
        }
        if (o instanceof String) {
            int flag = RuntimeState.flag;
            return SecurityHooks.instance.resolveHandler((String) o);
        }
        if (o instanceof BufferedTransform) {
            return (BufferedTransform) o;
        }
        throw new IllegalArgumentException(StringDecoder.xorDecode("", 224, 20, 40));
    }
}
