/*
 * Encodes and decodes a structure made of an object identifier head followed by optional content,
 * whose decoder type is chosen by that identifier. readBody can be called repeatedly on successive
 * chunks. It returns early while the head or the content decoder is incomplete. The started and
 * pending flags let a later call continue where the last one stopped, instead of re-testing for
 * empty content or picking a new decoder. write emits the head and any present content, wrapped
 * under the version tag.
 */
package app.text;

public class BaseStream extends Element {
    public ObjectIdentifier head = new ObjectIdentifier();
    public Element current;
    public boolean started;
    public boolean pending;

    /**
     * Version 48 becomes the outer tag in write, and current stays a generic Element until the
     * head identifier selects a decoder.
     */
    public BaseStream() {
        current = new Element();
        started = false;
        version = 48;
        current.setReady(false);
        current.setEnabled(true);
    }

    @Override
    public void write(DataWriter encoder) {
        // Head and content are written to a separate writer so their combined bytes can be wrapped
        // under this element's tag before going to the outer encoder.
        DataWriter w = new DataWriter();
        head.write(w);
        if (current.hasContent) {
            current.write(w);
        }
        w.tag = version;
        encoder.writeRaw(w.encode());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = head.readHeader(data, offset);
        // An incomplete head means more input is needed, and the returned position lets the caller
        // resume.
        if (!head.complete) {
            return pos;
        }
        // With checkPrefix set, two bytes starting at pos must exist to test the empty-content
        // marker; for example, pos 9 in a 10-byte buffer stops here.
        boolean truncated = checkPrefix && pos + 1 >= data.length;
        if (truncated) {
            return pos;
        }
        if (!started) {
            // If the head alone reaches the element's length, nothing is left for content.
            int end = head.headerLength + head.length;
            if (checkPrefix) {
                // Two zero bytes mark empty content
                if ((data[pos] & 255) == 0 && readUnsignedByte(data, pos + 1) == 0) {
                    current.hasContent = false;
                }
            } else if (end >= length) {
                current.hasContent = false;
            }
            started = true;
        }
        if (current.hasContent) {
            if (pending) {
                // a decoder left part way through goes on with the next chunk
            } else if (head.oid.equals(StringConstants3.text4)) {
                current = new StreamHandler();
            } else if (head.oid.equals(StringConstants3.TEXT2)) {
                // A leading byte 6, the DER object identifier tag, makes the content an
                // ObjectIdentifier; any other byte makes it a generic element tagged 48.
                if (readUnsignedByte(data, pos) == 6) {
                    current = new ObjectIdentifier();
                } else {
                    current = new Element();
                    current.version = 48;
                }
            } else if (head.oid.equals(StringConstants3.label)) {
                current = new SequenceDecoder();
            } else if (head.oid.equals(StringConstants3.decodedText4)) {
                current = new BaseSpec();
            } else if (head.oid.equals(StringConstants3.text3)) {
                current = new OctetDecoder();
            } else if (head.oid.equals(StringConstants3.text6) || head.oid.equals(StringConstants3.text9) || head.oid.equals(StringConstants3.text10)) {
                current = new PrimitiveDecoder();
            }
            pos = current.readHeader(data, pos);
            // While the content decoder needs more bytes, pending stays true, so the next call
            // skips reselection and keeps feeding the same decoder.
            pending = !current.complete;
            if (!current.complete) {
                return pos;
            }
            Element element = current;
            element.version = element.index;
        }
        return readPrefix(data, pos);
    }
}
