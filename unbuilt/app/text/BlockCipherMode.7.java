package app.text;

public class BlockCipherMode extends Config {
    public int cipherId;

    public int lastMapped;

    public int cipherType;

    public final boolean isComplete() {
        return cipherType == 9 && cipherId == 0;
    }

    // Maps a parsed code to its internal value and resets the last mapped value.
    public final int mapCode(int parse) {
        lastMapped = 0;
        switch (parse) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
            case 5:
                return 3;
            case 3:
            case 7:
                return 4;
            case 4:
                return 5;
            case 6:
                return 0;
            case 9:
                return 7;
            case 8:
                return 6;
            default:
                throw new ParseException(null, 101,
                        StringDecoder.xorDecode("", 1897, 19, 35));
        }
    }
}
