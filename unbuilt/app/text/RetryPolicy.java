/*
 * Holds retry settings and derives a delay from them, substituting fixed values when the base
 * delay or attempt count is zero.
 */
package app.text;

import ha.PathJoiner;

public class RetryPolicy {
    public int maxDelay = Integer.MAX_VALUE;

    public int attempts = 0;

    public int baseDelay;
    public int mode;
    public long timestamp = 0L;

    @Override
    public String toString() {
        return PathJoiner.build(new StringBuilder().append(StringDecoder.xorDecode("", 785, 15, 102)).append(this.maxDelay).append(StringDecoder.xorDecode("", 800, 16, 117)).append(this.attempts).append(StringDecoder.xorDecode("", 816, 10, 66)).append(this.baseDelay).append(StringDecoder.xorDecode("", 826, 14, 41)), this.mode, "");
    }

    // An unset base delay falls back to 166; the int sum is widened only when the offset is added.
    public long computeDelay(long offset) {
        int i = getAttempts();
        int j = this.baseDelay;
        if (j == 0) j = 166;
        // With baseDelay and attempts both zero, computeDelay(10) gives 166*4 + 333 + 10 = 1007.
        return Math.max(j * 4, 1) + i + offset;
    }

    public int getAttempts() {
        int i = this.attempts;
        if (i == 0) {
            // An unset attempt count is reported as 333 rather than zero.
            return 333;
        }
        return i;
    }
}
