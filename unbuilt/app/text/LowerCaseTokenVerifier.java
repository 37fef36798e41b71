/*
 * Resolves names to engine objects: table names match case-insensitively, provider names match
 * exactly or against two decoded special names, and one decoded source name yields a padder.
 * Unknown names raise exceptions that quote the name as given.
 */
package app.text;

import p1.ErrorFormatter;
import common.ErrorFormatter;
import util.ErrorFormatter;

public class LowerCaseTokenVerifier extends DisabledPolicy {

    public static final String decodedText = StringDecoder.xorDecode("",
        2854,
        41,
        107);

    @Override
    public BufferedBase resolveTable(String tableName) throws CryptoException {
        // Lowercasing before the lookup makes matching case-insensitive; the engine receives the
        // lowercased name, the error message the original.
        String key = tableName.toLowerCase();
        if (!supportedNames.contains(key)) {
            throw new CryptoException(ErrorFormatter.format("", 3102, 16, 22, new StringBuilder().append(StringDecoder.xorDecode("", 3062, 40, 60)).append(tableName)));
        }
        return new HmacEngine(key, null);
    }

    @Override
    public SteppedValueSetting findProvider(String s) {
        try {
            // Only known names and the two encoded special names are accepted
            if (!knownNames.contains(s)
                    && !s.equals(EncodedStrings.decode("",
                    2895, 4, 41))
                    && !s.equals(EncodedStrings.decode("",
                    2899, 5, 62))) {
                throw new UnsupportedNameException(ErrorFormatter.format("",
                        2944, 16, 119,
                        new StringBuilder()
                        .append(EncodedStrings.decode("",
                        2904, 40, 44)).append(s)));
            }
            // Unlike resolveTable, the name keeps its original case.
            return new NamedSteppedSetting(s, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public BaseCipher resolveSource(String string) throws CryptoException {
        // Case-insensitive; any other value raises CryptoException, and a null string throws
        // NullPointerException here.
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
        // The cast is unchecked because T is erased, so checked throwables leave unchanged; the
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
