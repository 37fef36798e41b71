/*
 * Linked range state that adds a cipher context, left and right data buffers, and a position.
 */
package app.text;

public class SessionContext2 extends LinkedState {

    public Cipher2 context = null;

    public DataBuffer leftBuffer = new DataBuffer();

    public DataBuffer rightBuffer = new DataBuffer();

    public int position = 0;

    public SessionContext2(int startIndex, int endIndex, DataBuffer entry) {
      super(startIndex,endIndex,entry);
    }
}
