package app.text;

public class CodeTable extends Session2 {
    public TlsRecord dataBlock = null;

    // Maps the mode code to its internal value and optionally records the code itself.
    public void setMode(int mode, boolean setVar) {
        int val = 0;
        if (mode == 29) {
            val = 5;
        } else if (mode == 30) {
            val = 6;
        } else {
            switch (mode) {
                case 23:
                    val = 0;
                    break;
                case 24:
                    val = 1;
                    break;
                case 25:
                    val = 2;
                    break;
                default:
                    throw new ParseException(0, ChallengeUtils.xorDecode("", 12572, 25, 44));
            }
        }
        if (this.dataBlock == null) {
            this.dataBlock = new TlsRecord();
        }
        this.dataBlock.mode = val;
        if (setVar) {
            this.currentMode = mode;
        }
    }
}
