package nts;

import java.util.Hashtable;

public class SeptenaryCodec {
    public static final String TAG = StringDecoder.xorDecode("",
            20414, 24, 98);
    public SecondaryCodec handler = null;
    public PrimaryCodec session = null;
    public Hashtable values = new Hashtable();
}
