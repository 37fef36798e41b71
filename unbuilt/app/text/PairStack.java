/*
 * Holds several DataBuffer fields and a Vector used as a stack of BlockPair entries.
 */
package app.text;

import java.util.Vector;

public class PairStack extends BaseReader {
    public DataBuffer pending = new DataBuffer();
    public DataBuffer sent = new DataBuffer();
    public DataBuffer acked = new DataBuffer();
    public DataBuffer window = new DataBuffer();
    public Vector stack = new Vector();

    /**
     * Clears the window, then returns the top entry without removing it, or null when empty.
     */
    public BlockPair pop() {
        this.window.clear();
        if (this.stack.size() == 0) {
            return null;
        }
        return (BlockPair) this.stack.lastElement();
    }
}
