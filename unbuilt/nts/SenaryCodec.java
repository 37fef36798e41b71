/*
 * Parses a byte buffer, requires its root element to be an OptionalCodec, appends that root's
 * entries to items, hands them to EntryLoader, then wraps the last item as current.
 */
package nts;

import java.util.Vector;

public class SenaryCodec {
    public Vector items;
    public SecondaryCodec current;

    public SenaryCodec() {
        this.items = new Vector();
        this.current = null;
    }

    public void load(byte[] buffer) {
        ByteParser parser = new ByteParser();
        parser.parse(buffer);
        Element probe = parser.state.root;
        if (!(probe instanceof OptionalCodec)) {
            // Thrown before items is touched, so a rejected buffer leaves earlier state intact.
            throw new ParseException(null, 271, StringDecoder.xorDecode("", 20085, 38, 22));
        }
        OptionalCodec rootList = (OptionalCodec) probe;
        // Items is never cleared, so repeated loads accumulate entries.
        for (int i = 0; i < rootList.entries.values.size(); i++) {
            this.items.add(rootList.entries.get(i));
        }
        EntryLoader.load(this.items);
        // Current stays null when items is empty; otherwise the last item must be a ChoiceDecoder
        // or the cast fails.
        this.current = this.items.size() != 0 ? new SecondaryCodec((ChoiceDecoder) this.items.get(this.items.size() - 1)) : null;
    }
}
