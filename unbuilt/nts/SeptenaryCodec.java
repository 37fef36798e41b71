package nts;

import java.util.Hashtable;

public class SeptenaryCodec {
    public static final String decodedText4 = StringDecoder.xorDecode("",
            20123, 15, 99);

    public static final String label = StringDecoder.xorDecode("",
            20168, 22, 108);

  // Decoded once when the class is loaded
  public static final String textConstant;

  static {
    textConstant = StringDecoder.xorDecode("", 20190, 23, 23);
  }

	public static final String decodedText5 = StringDecoder.xorDecode(
			"",
			20213,
			23,
			14);

    // Decoded once when the class is initialised.
    public static final String
            encodedText =
            StringDecoder.xorDecode("",
                    20236, 18, 30);

    /** Decoded once when the class is loaded. */
    public static final String CONSTANT = StringDecoder.xorDecode("",
            0x4F1E, 28, 64);

	// Decoded once, when the class is loaded.
	public static final String message = 
			StringDecoder.xorDecode("", 20282, 18, 69);

    public static final String decodedText2 = StringDecoder.xorDecode("", 20300, 20, 42);

    // Decoded once when the class loads.
    public static final String text2 = StringDecoder.xorDecode("", 0x4F60, 0x15, 0x3D);

    // Resolved once, when the class loads, by the shared string decoder.
    public static final String decodedText = StringDecoder.xorDecode("",
    20341, 13, 14);

    // Decoded once when the class loads.
    public static final String TEXT_CONSTANT = StringDecoder.xorDecode("",
            20354, 19, 77);

    public static final String TEXT2 = StringDecoder.xorDecode("", 0x4f95, 16, 0);

// Holds a text value decoded at class load.
    public static final String TEXT = StringDecoder.xorDecode("",
            0x4FA5, 0x19, 0x4C);

    public static final String TAG = StringDecoder.xorDecode("",
            20414, 24, 98);
    public SecondaryCodec handler = null;
    public PrimaryCodec session = null;
    public Hashtable values = new Hashtable();
}
