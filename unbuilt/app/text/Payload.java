/*
 * Pairs a ChoiceDecoder with a PrimaryCodec that EntryLoader.load configures from the decoder's
 * sequenceDecoder.config.level. toBytes returns the decoder's bytes, or Config.EMPTY_BYTES when
 * there is no decoder.
 */
package app.text;

public class Payload {
    public ChoiceDecoder engine = null;
    public PrimaryCodec sink = null;

    public byte[] toBytes() {
        if (null == this.engine) {
            return Config.EMPTY_BYTES;
        }
        return this.engine.toByteArray();
    }

    public Payload(ChoiceDecoder engine) {
        this.engine = engine;
        EntryLoader.load(this.sink = new PrimaryCodec(), this.engine.sequenceDecoder.config.level);
    }

    public Payload(byte[] data) {
        this.engine = new ChoiceDecoder();
        this.sink = new PrimaryCodec();
        // Decoding runs first, so load reads the level only after decodeTo has run.
        this.engine.decodeTo(data);
        EntryLoader.load(this.sink, this.engine.sequenceDecoder.config.level);
    }
}
