package app.text;

import p1.ErrorFormatter;

public class LowerCaseTokenVerifier extends DisabledPolicy {

    @Override
    public BufferedBase resolveTable(String tableName) throws CryptoException {
        String key = tableName.toLowerCase();
        if (!supportedNames.contains(key)) {
            throw new CryptoException(ErrorFormatter.format("", 3102, 16, 22, new StringBuilder().append(StringDecoder.xorDecode("", 3062, 40, 60)).append(tableName)));
        }
        return new HmacEngine(key, null);
    }
}
