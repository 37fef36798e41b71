package app.text;

public class TerminalSettings extends BaseBlockCipher {
    public TerminalSettings() {
        this.bitLength = 224;
        this.rate = 144;
        this.initState();
    }

    @Override
    public Object clone() {
        TerminalSettings settings = new TerminalSettings();
        copyStateTo(settings);
        return settings;
    }
}
