/*
 * Groups session fields; the key and record list start null, and the IV starts as
 * Config.EMPTY_BYTES.
 */
package app.text;

import java.util.Vector;

public class SessionState2 {
    public byte[] sessionKey = null;
    public Header2 header = new Header2();
    public AsnElement trailer = new AsnElement();
    public byte[] iv = Config.EMPTY_BYTES;
    public Vector<Record3> pendingRecords = null;
}
