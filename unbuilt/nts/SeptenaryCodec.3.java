package nts;

public class SeptenaryCodec {

  // Decoded once when the class is loaded
  public static final String textConstant;

  static {
    textConstant = StringDecoder.xorDecode("", 20190, 23, 23);
  }
}
