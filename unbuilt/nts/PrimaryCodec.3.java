package nts;
import java.util.Hashtable;

public class PrimaryCodec
{
    public int i;
    public Hashtable hashtable = new Hashtable<>();

    public void storeBytes(byte data[])
    {
        hashtable.put(StringDecoder.xorDecode("", 22174, 23, 90), data);
    }

    // Two null arrays count as equal; one null array never equals a non-null one.
    public final boolean bytesEqual(byte first[], byte second[])
    {
        if(first == null && second == null)
            return true;
        if(first == null || second == null)
            return false;
        return ByteArrayBuilder.arraysEqual(first, second);
    }
}
