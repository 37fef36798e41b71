package app.text;

import common.ErrorFormatter;

public class LowerCaseTokenVerifier extends Messages {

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
            return new NamedSteppedSetting(s, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
