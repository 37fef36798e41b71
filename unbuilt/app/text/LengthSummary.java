/*
 * Produces a text summary pairing the inherited data's length with its formatted contents.
 */
package app.text;

public class LengthSummary extends BaseRecord {
    public LengthSummary() {
        version = 1L;
    }

    @Override
    public String toString() {
        // Decoded labels precede the length and formatted data; the empty literals add nothing.
        return
            "" +
            StringDecoder.decode("", 874, 23, 62) +
            data.length +
            StringDecoder.decode("", 897, 23, 70) +
            Strings.formatData(data) +
            "" +
            "";
    }
}
