/*
 * Stores an integer setting that must fall on the step grid of one of its ranges; setValue keeps a
 * passing value and otherwise throws, reporting a step and the bounds across all ranges.
 */
package app.text;

public abstract class SteppedValueSetting {
    public int value;
    public SizeRange[] ranges;

    public void setValue(int newValue) {
        if (isValidValue(newValue)) {
            this.value = newValue;
            return;
        }

        // Collect the step and the overall bounds for the error message
        int minSize = 0;
        int maxSize = 0;
        int step = 0;

        for (SizeRange range : ranges) {
            // Zero marks a bound as not yet set, so the first range seeds both bounds.
            if (minSize == 0 || range.min < minSize) {
                minSize = range.min;
            }
            if (maxSize == 0 || range.max > maxSize) {
                maxSize = range.max;
            }
            // Reports the first nonzero step found.
            if (step == 0) {
                step = range.step;
            }
        }

        throw new CryptoException(Strings.decode("", 1671, 40, 69) + step
                + Strings.decode("", 1711, 14, 34) + minSize
                + Strings.decode("", 1725, 5, 67) + maxSize + "");
    }

    private boolean isValidValue(int value) {
        for (SizeRange range : ranges) {
            // With min 128, max 256 and step 64, 192 passes but 200 fails, since 72 % 64 is 8.
            if (value >= range.min && value <= range.max && (value - range.min) % range.step == 0) {
                return true;
            }
        }
        return false;
    }
}
