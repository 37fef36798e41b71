/*
 * Holds retry settings and turns them into a deadline: computeDelay adds the effective base delay,
 * four times the effective factor and the current time, while toString joins fixed label segments
 * with limit, base delay, factor and tag.
 */
package app.timing;

import util.TextBuilders;

public class RetryPolicy2 {
    public long stamp = 0L;
    public int limit = Integer.MAX_VALUE;
    public int baseDelay = 0;
    public int factor;
    public int tag;

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(StringDecoder.segment("", 785, 15, 19)).append(this.limit);
        buf.append(StringDecoder.segment("", 800, 16, 63)).append(this.baseDelay);
        buf.append(StringDecoder.segment("", 816, 10, 116)).append(this.factor);
        buf.append(StringDecoder.segment("", 826, 14, 97));
        return TextBuilders.appendAndBuild(this.tag, "", buf);
    }

    // A factor of 0 falls back to 166; the result is never below base delay + 1 + now.
    public long computeDelay(long now) {
        int base = this.getBaseDelay();
        int f = this.factor == 0 ? 166 : this.factor;
        // With the default factor of 166 the step is 664, so with all defaults and now = 1000 the
        // result is 333 + 664 + 1000 = 1997.
        int delay = f * 4;
        delay = Math.max(delay, 1);
        return (long) (base + delay + now);
    }

    // A base delay of 0 falls back to 333.
    public int getBaseDelay() {
        return this.baseDelay == 0 ? 333 : this.baseDelay;
    }
}
