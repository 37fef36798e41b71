/*
 * Holds a header, a tree and an optional residual part, writes them as one block tagged 48, and
 * reads them back in that same order.
 */
package app.text;

public class BlockCodec3 extends Element {
    public Header2 header = new Header2();
    public ByteParser tree = new ByteParser();
    public FlagPacketCodec residual = new FlagPacketCodec();
    public boolean started = false;

    public BlockCodec3() {
        this.version = 48;
    }

    @Override
    public void encodeTo(DataWriter writer) {
        DataWriter deferred = new DataWriter();
        deferred.writeLength(this.header.tag, this.header.length);
        this.tree.encode(deferred);
        if (this.residual.enabled) {
            this.residual.encode(deferred);
        }
        deferred.tag = this.version;
        writer.write(deferred.encode());
    }

    @Override
    public int readBody(byte[] buffer, int position) {
        // Each step stops at the first part that is not yet complete and returns the position
        // reached so far.
        int p = this.header.readHeader(buffer, position);
        if (!this.header.complete) {
            return p;
        }
        int p1 = this.tree.readHeader(buffer, p);
        if (!this.tree.complete) {
            return p1;
        }
        // The byte after the tree decides once whether the residual is read: 48 enables it. With
        // no byte left, it is disabled and started stays false, so a later call decides again.
        if (!this.started) {
            if (p1 >= buffer.length) {
                this.residual.enabled = false;
            } else {
                if ((buffer[p1] & 0xff) == 48) {
                    this.residual.enabled = true;
                }
                this.started = true;
            }
        }
        return readPrefix(buffer, this.residual.enabled ? this.residual.readHeader(buffer, p1) : p1);
    }
}
