/*
 * Holds a list of id/value attributes, reads them from a length-prefixed ByteStream and writes
 * them back in the same layout. The layout is a 2-byte total length, then for each entry a 2-byte
 * id, a 2-byte value length and the value bytes.
 */
package app.text;

import java.util.Vector;

public class AttributeSet2 {
    public Vector entries = new Vector();

    public boolean containsId(int n) {
        return this.findById(n) != null;
    }

    /**
     * Linear scan that returns the first entry with a matching id, so among duplicate ids only the
     * earliest counts; null if none match.
     */
    public Attribute3 findById(int n) {
        for (int i = 0; i < this.entries.size(); ++i) {
            Attribute3 attribute3 = (Attribute3)this.entries.get(i);
            if (attribute3.id != n) continue;
            return attribute3;
        }
        return null;
    }

    /**
     * The leading short is the byte count of all entries, not an entry count. Each entry uses 4
     * header bytes plus its value, so a total of 9 with one 5-byte value gives 9 - 4 - 5 = 0 and
     * the loop stops.
     */
    public void readEntries(ByteStream iPacketExtension2) {
        int n = iPacketExtension2.readUnsignedShort();
        while (n > 0) {
            Attribute3 targetVar = new Attribute3();
            targetVar.id = iPacketExtension2.readUnsignedShort();
            targetVar.value = iPacketExtension2.readBytes(iPacketExtension2.readUnsignedShort());
            n -= 4;
            this.entries.add(targetVar);
            n -= targetVar.value.length;
        }
    }

    public byte[] encode() {
        ByteStream iPacketExtension2 = new ByteStream();
        iPacketExtension2.writeUnsignedShort(0);
        for (int i = 0; i < this.entries.size(); ++i) {
            Attribute3 targetVar = (Attribute3)this.entries.get(i);
            iPacketExtension2.writeUnsignedShort(targetVar.id);
            iPacketExtension2.writeUnsignedShort(targetVar.value.length);
            if (targetVar.value.length <= 0) continue;
            iPacketExtension2.writeBytes(targetVar.value);
        }
        // Total length placeholder written first, patched once all entries are written.
        iPacketExtension2.patchShort(0, (long)(iPacketExtension2.size - 2));
        return iPacketExtension2.toByteArray();
    }
}
