package app.text;

public class AddressFormatter extends BaseReader{

	public static NamedStringArray[] tables = new NamedStringArray[256];

	public int index = -1;
	public ByteArrayBuilder out = new ByteArrayBuilder();

	public AddressFormatter() {}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void setIndex(int newIndex) {
		// the upper bound is the entry count of the current table, or 0 when there is none
		if (newIndex < 0 || newIndex >= (isTableValid() ? tables[encodedLength()].count : 0))
			throw new ParseException(null, 221,
					StringDecoder.xorDecode("",
					                               448, 25, 9));
		if (this.index != newIndex) {
			this.index = newIndex;
			out.reset();
		}
	}

	public final boolean isTableValid() {
		return (encodedLength() > 0 && encodedLength() < 0x100 && tables[encodedLength()] != null);
	}
}
