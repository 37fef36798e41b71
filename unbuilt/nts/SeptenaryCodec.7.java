package nts;

public class SeptenaryCodec {

	// Decoded once, when the class is loaded.
	public static final String message = 
			StringDecoder.xorDecode("", 20282, 18, 69);

}
