/*
 * Carries a label and a session store, plus one shared decoded text constant.
 */
package app.text;

public class Options {
    public static final String text = StringDecoder.xorDecode("", 535, 20, 6);

    public String label = "";
    public SessionState2 store = new SessionState2();
}
