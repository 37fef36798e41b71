/*
 * Keeps the TlvNode entries that writeTable parses from a buffer.
 */
package app.text;

import java.util.Vector;

public class SymbolTable {
    public Vector<TlvNode> entries = new Vector<>();

    public SymbolTable() {
        boolean enabled = Config.isSpecialOs;
    }

    public void writeTable(BufferWrapper buffer, int tag) {
        // The tag is appended first, and pop runs last, after the entries, a string and any
        // remaining payload are read.
        buffer.append(tag);
        TlvNode.parseAll(buffer, this.entries);
        buffer.readString2();
        if (buffer.hasRemaining()) {
            buffer.readPayload();
        }
        buffer.pop();
    }
}
