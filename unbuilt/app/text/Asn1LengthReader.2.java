package app.text;

// Reads a value of up to four bytes as a signed int.
public class Asn1LengthReader extends BaseReader {
    // Shorter encodings with the high bit set are sign-extended to four bytes.
    public int readInt() {
        byte[] rawLength = this.readBytes();

        if (rawLength.length > 4) {
            throw new EncodingParseException(null, 446,
                    StringCipher.decrypt("",
                    1182, 48, 29));
        } else if (rawLength.length < 4 && (rawLength[0] & 0xFF) >= 128) {
            byte[] normalized = new byte[4];

            for (int offset = 0; offset < 4 - rawLength.length; offset++) {
                normalized[offset] = -1;
            }

            for (int offset = 4 - rawLength.length, dataOffset = 0; offset < 4; offset++, dataOffset++) {
                normalized[offset] = rawLength[dataOffset];
            }

            rawLength = normalized;
        }

        return (int) Strings.bytesToInt(rawLength, 0, 4);
    }

}
