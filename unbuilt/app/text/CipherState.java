/*
 * Groups mutable per-instance fields with two static values that are computed once, when the class
 * is first initialized.
 */
package app.text;

public class CipherState {
    /**
     * Public and non-final, so any code can swap or modify this array for all users.
     */
    public static byte[] sharedBytes = ByteSource.create(32);
    public static final String label = StringDecoder.xorDecode("",
            11176, 16, 48);

    public int state;
    public byte[] buffer;
    public int code = 772;
    public int stamp = (int) TimeSource.current();
    public int position = 0;
}
