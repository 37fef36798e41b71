package app.text;

/**
 * Plain holder of five strings, a decoder reference and a flag.
 */
public class SettingsHolder {
    public String name = "";
    public String description = "";
    public String comment = "";
    public String note = "";
    public String source = "";
    public ChoiceDecoder parent = null;
    public boolean required = false;
}
