/*
 * Key record of two data buffers and a flags value, compared by content.
 */
package app.text;

public class KeyPair2 extends BaseReader {
    public DataBuffer first = new DataBuffer();
    public DataBuffer second = new DataBuffer();
    public int flags = 2;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyPair2)) {
            // Objects that are not KeyPair2 fall back to the superclass comparison.
            return super.equals(obj);
        }
        DataBuffer dataBuffer = ((KeyPair2) obj).first;
        DataBuffer dataBuffer2 = ((KeyPair2) obj).second;
        // Both buffers must match byte for byte and flags must be equal. The first difference
        // returns false.
        if (!dataBuffer.equalsBytes(this.first.toBytes())) {
            return false;
        }
        if (!dataBuffer2.equalsBytes(this.second.toBytes())) {
            return false;
        }
        return ((KeyPair2) obj).flags == this.flags;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
