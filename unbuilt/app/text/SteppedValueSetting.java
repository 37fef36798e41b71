package app.text;

public abstract class SteppedValueSetting {
    public int value;
    public VersionTriple[] ranges;

    public void setValue(int newValue) {
        if (isValidValue(newValue)) {
            this.value = newValue;
            return;
        }

        // Collect the step and the overall bounds for the error message
        int minStep = 0;
        int maxStep = 0;
        int traverseSteps = 0;

        for (VersionTriple range : ranges) {
            if (minStep == 0 || range.major < minStep) {
                minStep = range.major;
            }
            if (maxStep == 0 || range.minor > maxStep) {
                maxStep = range.minor;
            }
            if (traverseSteps == 0) {
                traverseSteps = range.patch;
            }
        }

        throw new CryptoException(Strings.decode("", 1671, 40, 69) + traverseSteps
                + Strings.decode("", 1711, 14, 34) + minStep
                + Strings.decode("", 1725, 5, 67) + maxStep + "");
    }

    private boolean isValidValue(int value) {
        for (VersionTriple range : ranges) {
            if (value >= range.major && value <= range.minor && (value - range.major) % range.patch == 0) {
                return true;
            }
        }
        return false;
    }
}
