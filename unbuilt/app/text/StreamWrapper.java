/*
 * Wraps an inner Element behind a length field, encoding both under tag 0x30 and parsing them back
 * in order.
 */
package app.text;

public class StreamWrapper extends Element
{
	public LengthModel lengthModel;
	public Element inner;
	public StreamWrapper(){
		this.lengthModel = new LengthModel();
		this.inner = new Element();
		this.version = 48;
		this.inner.setReady(false);
	}
	/**
	 * Encodes into a separate writer first, so the tagged result is written to the caller's writer
	 * in one step.
	 */
	@Override
	public void encodeTo(DataWriter writer) {
		DataWriter writer2 = new DataWriter();
		writer2.writeLength(DataWriter.getChild(this.lengthModel.count), 6);
		this.inner.encodeTo(writer2);
		writer2.tag = 0x30;
		writer.write(writer2.encode());
	}

	/**
	 * Returns the offset reached so far if the length or inner header is not yet complete.
	 */
	@Override
	public int readBody(byte[] block, int offset) {
		int nextOffset = this.lengthModel.readLength(block, offset);
		if (this.lengthModel.complete == false)
			return nextOffset;
		nextOffset = this.inner.readHeader(block, nextOffset);
		if (this.inner.complete == false)
			return nextOffset;
		Element element = this.inner;
		element.version = element.index;
		return readPrefix(block, nextOffset);
	}
}
