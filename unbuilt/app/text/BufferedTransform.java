/*
 * Base for transforms that feed bytes to abstract update, finish and reset steps while passing the
 * input through unchanged. transferTo and processBuffer both update with a slice and return or
 * copy that same input. processBuffer and processAll also store the finished result in buffer, and
 * processAll resets first.
 */
package app.text;

public abstract class BufferedTransform implements CipherTransform {
    public int position;
    public byte[] buffer;

    static {
        StringDecoder.xorDecode("", 0, 3, 44);
        StringDecoder.xorDecode("", 3, 4, 75);
        StringDecoder.xorDecode("", 7, 6, 15);
        StringDecoder.xorDecode("", 13, 6, 91);
        StringDecoder.xorDecode("", 19, 6, 111);
        StringDecoder.xorDecode("", 25, 6, 82);
    }

    public BufferedTransform() {
        this.position = 0;
        this.buffer = new byte[0];
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    @Override
    public int transferTo(byte[] input, int offset, int length, byte[] output, int outOffset) {
        this.update(input, offset, length);
        if (output != null) {
            // A null output skips the copy, but the bytes are still fed to update and reported as
            // consumed.
            System.arraycopy(input, offset, output, outOffset, length);
        }
        return length;
    }

    public byte[] processAll(byte[] input) {
        int length = input.length;
        // Resetting first keeps earlier updates out of this result.
        this.reset();
        this.update(input, 0, length);
        this.buffer = this.finish();
        // A clone is returned, so callers cannot alter the stored buffer.
        return (byte[])this.buffer.clone();
    }

    @Override
    public byte[] processBuffer(byte[] input, int offset, int length) {
        this.update(input, offset, length);
        this.buffer = this.finish();
        byte[] copy = new byte[length];
        System.arraycopy(input, offset, copy, 0, length);
        return copy;
    }

    public abstract void update(byte[] data, int offset, int length);

    public abstract byte[] finish();

    public abstract void reset();
}
