/*
 * Encodes a container whose stages must all be AlertProtocol elements, buffering their encodings
 * and writing them to writer as one block tagged with version 49.
 */
package app.text;

public class ArchiveEncoder extends BaseElement {
    public ArchiveEncoder() {
        this.version = 49;
    }

    @Override
    public Element createStage() {
        return new AlertProtocol();
    }

    @Override
    public void encodeTo(DataWriter writer) {
        DataWriter deferred = new DataWriter();
        for (int i = 0; i < this.stages.size(); i++) {
            // Any other stage type throws a ParseException before deferred is written, so writer
            // gets nothing from this call.
            if (this.stages.get(i) instanceof AlertProtocol) {
                ((AlertProtocol) this.stages.get(i)).encodeTo(deferred);
            } else {
                throw new ParseException(null, 222, StringDecoder.xorDecode("", 699, 52, 110));
            }
        }
        deferred.tag = this.version;
        writer.write(deferred.encode());
    }
}
