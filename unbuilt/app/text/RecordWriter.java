/*
 * Reads a nested record from a BufferWrapper by delegating the inner part to an AsnElement.
 */
package app.text;

public class RecordWriter {
	public AsnElement encoder;

	public RecordWriter() {
		this.encoder = new AsnElement();
	}

	public void write(BufferWrapper input, int i) {
		input.append(i);
		input.readInt();
		if (input.readUnsignedByte2() == 6) {
			input.findNullByte();
		}
		this.encoder.decode(input, 48);
		input.readPayload();
		input.pop();
	}

}
