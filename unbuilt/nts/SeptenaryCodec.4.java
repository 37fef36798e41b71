package nts;

public class SeptenaryCodec {

	public static final String decodedText5 = StringDecoder.xorDecode(
			"",
			20213,
			23,
			14);
}
