package app.text;

import util.ErrorFormatter;

public class LowerCaseTokenVerifier extends DisabledPolicy {

    @Override
    public BaseCipher resolveSource(String string) throws CryptoException {
        if (string.toLowerCase().equals(StringDecoder.xorDecode("", 3118, 3, 72))) {
            return new NonZeroRandomPadder(false,"",null);
        }
        throw new CryptoException(ErrorFormatter.formatMessage("", 3164, 16, 71,
                new StringBuilder()
                .append(StringDecoder.xorDecode("", 3121, 43, 16)).append(string)));
    }

    @Override
    public String getName() {
        return decodedText;
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
