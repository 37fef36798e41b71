package app.text;

/**
 * A start and end index with linked buffers.
 */
public class LinkedState {
    public DataBuffer leftNode = null;
    public Cipher2 rightNode = null;

    public int start = -1;
    public int end = -1;

    public DataBuffer buffer = new DataBuffer();

    /**
     * @param i the start index
     * @param j the end index
     * @param buf the linked buffer
     */
    public LinkedState(int i, int j, DataBuffer buf) {
        start = i;
        end = j;
        leftNode = buf;
    }
}
