/*
 * Computes a MAC over data written in pieces, exposing the finished result through getData. save
 * must run first, since it creates the engine that write and flush use.
 */
package app.text;

public class HashSession implements AlertMessage {
    public HmacEngine engine;
    public byte[] output = new byte[0];
    public String provider = null;

    @Override
    public byte[] getData() {
        return this.output;
    }

    /**
     * Keys the new engine with the given bytes and resets it, so previous input is discarded.
     */
    @Override
    public void save(String str, byte[] key) throws CryptoException {
        this.engine = new HmacEngine(str, this.provider);
        this.engine.setBuffer(key);
        this.engine.reset();
    }

    /**
     * Only the final call finishes the MAC and publishes it; earlier calls just feed data.
     */
    @Override
    public void write(byte[] input, int offset, int length, boolean finalizeFlag) {
        if (finalizeFlag) {
            this.engine.update(input, offset, length);
            this.engine.output = this.engine.finish();
            System.arraycopy(input, offset, new byte[length], 0, length);

            this.output = this.engine.output;
            return;
        }
        this.engine.update(input, offset, length);
    }

    /**
     * Clears the MAC state and the published result so that getData returns an empty array.
     */
    @Override
    public void flush() {
        this.engine.mac.reset();
        this.output = new byte[0];
    }
}
