/*
 * Stores three public, mutable ints, min, max and step, given to its constructor.
 */
package app.text;

public class SizeRange {
    public int min;
    public int max;
    public int step;

    public SizeRange(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }
}
