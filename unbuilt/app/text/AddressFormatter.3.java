package app.text;

public class AddressFormatter extends BaseReader {

	public byte[] data = null;
	public int offset = 0;
	public String name = "";
	public int flags = 0;
	public int rr = 0;
	public int length = 0;
	public String parent = null;
	public int position = 0;
	public int base = 0;
	public String path = null;

	public int encodedLength()
		{
		return (data == null) ? position : rr;
		}

	public AddressFormatter(byte[] _Data, int _Offset, int _Length, String _Name, int _Flags, int _RR)
		{
		data = _Data;
		offset = _Offset;
		name = _Name;
		flags = _Flags;
		rr = _RR;
		length = _Length;
		}

	public AddressFormatter(String _Parent, int _Pos, int _Base, String path)
		{
		parent = _Parent;
		position = _Pos;
		base = _Base;
		this.path = path;
		}

	static public int copyName(byte[] Response, int _Pos, ByteArrays _Output)
		{
		_Output.reset();
		return copyName(Response, _Pos, _Output, true);
		}

	static public int copyName(byte[] Response, int labelPos, ByteArrays ByteStr, boolean follow)
		{
		return copyName(Response, labelPos, ByteStr, follow, Response.length);
		}

	static private int copyName(byte[] Response, int labelPos, ByteArrays ByteStr, boolean follow, int limit)
		{
		if (labelPos >= Response.length || labelPos < 0) return Response.length;

		int flag = Response[labelPos];

		if (flag == 0) return ++labelPos;

		// compression pointer: the name continues at the 14-bit offset,
		// which must lie before the pointer and before any earlier target
		if ((flag & 0xC0) != 0)
			{
			if (labelPos + 1 >= Response.length) return Response.length;
			// Example: bytes 0xC0 0x0C give target 0 * 256 + 12 = 12.
			int target = (flag & 0x3F) * 256 + (Response[labelPos + 1] & 0xFF);
			if (target >= labelPos || target >= limit) return Response.length;
			// Each jump passes its target as the new limit, so later pointers must point strictly
			// further back and a pointer loop cannot recurse forever.
			copyName(Response, target, ByteStr, follow, target);
			// The pointer is two bytes long, so reading resumes after it, wherever the pointed-to
			// name ended.
			return labelPos + 2;
			}

		if (flag == 0) return ++labelPos;

		if (labelPos + 1 + flag > Response.length) return Response.length;

		if (ByteStr.size > 0) ByteStr.append((byte)'.');
		// labelPos was pre-incremented, so labelPos - 1 is the length byte.
		ByteStr.append(Response, ++labelPos, labelPos + Response[labelPos - 1]);
		// Without follow, only one label is copied and the next length byte's position is
		// returned.
		if (follow == false) return labelPos + Response[labelPos - 1];
		return copyName(Response, labelPos + Response[labelPos - 1], ByteStr, follow, limit);
		}
	}
