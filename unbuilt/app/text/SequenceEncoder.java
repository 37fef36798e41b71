/*
 * Encodes its stages, each of which must be a ByteParser, one after another into a temporary
 * DataWriter. It then stamps that writer with tag 48 and writes its encoded form into the given
 * writer; a stage of any other type raises ParseException.
 */
package app.text;

public class SequenceEncoder extends BaseElement {

    public SequenceEncoder() {
        this.tag = 48;
    }

    @Override
    public Element createStage() {
        return new ByteParser();
    }

    @Override
    public void encodeTo(DataWriter out) {
        DataWriter buf = new DataWriter();
        for (int i = 0; i < stages.size(); i++) {
            Object elem = stages.get(i);
            if (!(elem instanceof ByteParser)) {
                throw new ParseException(null, 222, StringDecoder.xorDecode("", 0, 38, 91));
            }
            ((ByteParser) elem).encodeTo(buf);
        }
        buf.tag = this.tag;
        out.writeEncoder(buf.encode());
    }
}
