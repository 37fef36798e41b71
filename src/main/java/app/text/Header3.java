/*
 * Holds only a size; the constructor ignores its other arguments.
 */
package app.text;

public class Header3 {
    public int size;

    public Header3(int i, int j, int size, int[] values) {
        this.size = size;
    }
}
