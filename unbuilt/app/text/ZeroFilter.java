/*
 * A BlockBuffer with limit 2 that discards each emitted block by setting remaining to 0.
 */
package app.text;

public class ZeroFilter extends BlockBuffer {
    @Override
    public void emitBlock(byte[] data, int offset, int length) {
        this.remaining = 0;
    }

    public ZeroFilter() {
        this.setLimit(2);
    }
}
