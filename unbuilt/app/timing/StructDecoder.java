/*
 * Reads a tagged structure from a TagReader in a fixed order and fills the shared DecodedFields
 * object s. It reads a choice of tagged value or list, then header fields, two date strings, a
 * trailer, repeated items and extensions; any unexpected tag throws EngineException.
 */
package app.timing;

import format.MessageFormatter;

import java.util.Vector;

public class StructDecoder {
	public DecodedFields s = new DecodedFields();
    public ExtensionCodec extensions = new ExtensionCodec();

    public StructDecoder() {
        boolean enabled = Config.enabled;
    }

    public void decode(TagReader t, int expected) {
        t.expectTag(expected);
        t.expectTag(48);
        if (t.readByte() == 0x02)
            t.skipLength();
        // The byte read here both picks the branch and is the tag expected next.
        int inner = t.readByte();
        t.expectTag(inner);
        if (inner == 0xA0) {
	        s.tagged = new TaggedValueCodec();
	        s.tagged.decode(t, 48);
        } else if (inner == 0xA1) {
	        s.firstList = new Vector();
	        ListCodec.decode(t, s.firstList);
        } else {
            StringBuilder sb = new StringBuilder();
            String msg = MessageFormatter.format(inner, Messages.get("", 1149, 31, 114), sb);
            throw new EngineException((Throwable) null, 446, msg);
        }
        t.endSection();
        ListCodec.decode(t, s.header);
        s.headerCodec.decode(t, 48);
	    t.readString();
	    // two consecutive values inside their own sequence
	    t.expectTag(48);
	    DateParser.parse(t.readString());
	    DateParser.parse(t.readString());
	    t.beginSection();
	    s.trailer.decode(t);
	    // A 0x03 element is skipped, a 48 element is added to itemList, and anything else throws;
	    // itemList is created on first use, so it stays null if no item appears.
	    while (t.hasMore()) {
	        int nextT = t.readByte();
	        if (nextT == 0x03) {
	            t.skip();
	            continue;
	        }
	        if (nextT != 48) {
	            StringBuilder sb = new StringBuilder();
	            String msg = MessageFormatter.format(nextT, Messages.get("", 1180, 43, 70), sb);
	            throw new EngineException((Throwable) null, 0x1be, msg);
	        }
	        ItemListCodec.decode(t, 48, s.itemList == null ? s.itemList = new Vector<>() : s.itemList);
	    }
	    t.beginSection();
	    extensions.decode(t, 48);
	    t.skip();
	    t.endSection();
	}
}
