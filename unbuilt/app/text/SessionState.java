/*
 * Holds a session's header, keys, parameters and entries; the header starts as a new Header, and
 * the other three start null.
 */
package app.text;

import java.util.Vector;

public class SessionState {
    public Header header = new Header();
    public CryptoConstants keys;
    public TlvNode parameters;
    public Vector<Entry> entries;

    public SessionState() {
        boolean specialOs = Config.isSpecialOs;
        this.keys = null;
        this.parameters = null;
        this.entries = null;
    }
}
