package app.text;

/**
 * An element made of three inner parts that are written and read in order.
 */
public class ChainedFilter extends Element {
    public ParsedBlock lengthCoder = new ParsedBlock();
    public BaseStream distanceCoder = new BaseStream();
    public ByteArrayPayload literalCoder = new ByteArrayPayload();

    /** Creates an empty element. */
    public ChainedFilter() {
        version = 48;
    }

    /**
     * Writes the three parts into a new writer tagged with this element's
     * version, and appends its encoding to the given writer.
     *
     * @param b where to put the data
     */
    public void write(DataWriter b) {
        DataWriter l = new DataWriter();
        lengthCoder.writeTo(l);
        distanceCoder.write(l);
        literalCoder.writeTo(l);
        l.tag = version;
        b.writeRaw(l.encode());
    }

    /**
     * Reads the three parts in order, stopping at the first one that is
     * not complete.
     *
     * @param b the data to read
     * @param i where to start reading
     * @return the position after the data read
     */
    public int readBody(byte[] b, int i) {
        i = lengthCoder.readHeader(b, i);
        if (!lengthCoder.complete) return i;

        i = distanceCoder.readHeader(b, i);
        if (!distanceCoder.complete) return i;

        i = literalCoder.readHeader(b, i);
        if (!literalCoder.complete) return i;

        return readPrefix(b, i);
    }
}
