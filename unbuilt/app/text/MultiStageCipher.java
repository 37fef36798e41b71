/*
 * Reads and writes three parts in order: an object identifier header, an optional element, and a
 * trailing spec. The optional element is read only when the byte after the header equals 1; that
 * byte is peeked, not consumed, so the element's own read starts at it. readBody may be called
 * again with more data, and typeChecked records that the check already ran. writeTo encodes the
 * parts into an inner writer tagged with this version (0x30).
 */
package app.text;

public class MultiStageCipher extends Element {

	public ObjectIdentifier header;
	public BaseSpec trailer;
	public Element payload;
	public boolean typeChecked;

	public MultiStageCipher() {
		this.header = new ObjectIdentifier();
		this.payload = new Element();
		this.trailer = new BaseSpec();
		this.typeChecked = false;
		this.version = 0x30;
		this.payload.setVersion(1);
	}

	@Override
	public int readBody(byte[] data, int index) {

		index = this.header.readHeader(data, index);
		if (this.header.complete) {

			if (!this.typeChecked) {

				// Header done but no byte to peek yet: return without setting typeChecked so the
				// next call checks again.
				if (index>=data.length) {
					return index;
				}

				if (((data[index])&0xFF)==1) {
					this.payload.enabled = true;
				} else {
					this.payload.enabled = false;
				}

				this.typeChecked = true;
			}

			if (this.payload.enabled) {
				index = this.payload.readHeader(data, index);
			}
			index = this.trailer.readHeader(data, index);

			if (this.trailer.complete) {
				return this.readPrefix(data, index);
			}
		}

		return index;
	}

	@Override
	public void writeTo(DataWriter writer) {

		DataWriter inner = new DataWriter();
		this.header.writeTo(inner);
		if (this.payload.enabled) {
			this.payload.writeTo(inner);
		}

		this.trailer.writeTo(inner);
		inner.tag = this.version;
		writer.writeRaw(inner.encode());
	}
}
