package app.text;

public class CodeTable extends CodeBase {

    // Maps a selector to its code value; unknown selectors are rejected.
    public static int toCode(int type) {
        switch (type) {
            case 0: return 23;
            case 1: return 24;
            case 2: return 25;
            case 3:
            case 5: return 29;
            case 4:
            case 6: return 30;
            default:
                throw new ProtocolException(0, Part.get("", 12544, 28, 9));
        }
    }
}
