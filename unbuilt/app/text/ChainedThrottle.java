/*
 * Keeps a per-group throttle that extends AdaptiveTimeout and mirrors all its usage into a second
 * AdaptiveTimeout taken from the logger's getCache(). consume adds each amount to both counters,
 * and logs and reports through the logger whenever either one nears expiry. adjustDeadline lets
 * growth in this window raise the second window, and getRange returns the stricter of the two
 * ranges.
 */
package app.text;

public class ChainedThrottle extends AdaptiveTimeout {
    /**
     * Second timeout, which consume and recordUsage update alongside this one.
     */
    public SharedTimeout clock;
    public long groupId;

    public ChainedThrottle(VerboseLogger logger, long groupId, long deadline, long maxWindow, long rangeEnd) {
        super(logger);
        this.clock = null;
        this.groupId = 0L;
        this.clock = logger.getCache();
        this.groupId = groupId;
        this.deadline = deadline;
        // The window starts equal to the deadline.
        this.window = deadline;
        this.maxWindow = maxWindow;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public String toString() {
        return StringDecoder.xorDecode("", 501, 9, 47) + this.groupId + StringDecoder.xorDecode("", 510, 3, 65) + super.toString();
    }

    @Override
    public long getRange() {
        // The tighter limit wins: a range of 500 here and 300 on clock gives 300.
        return Math.min(super.getRange(), this.clock.getRange());
    }

    // Applies the usage to this throttle and to the shared one.
    public void consume(long amount) {
        // A zero counter means a new usage period, so the adjustment time is stamped before any
        // amount is added.
        if (this.current == 0L) {
            this.markAdjusted(System.currentTimeMillis());
        }

        this.current += amount;
        if (this.isNearExpiry()) {
            this.log(StringDecoder.xorDecode("", 470, 31, 74));
            // Reported with true and this group id; the shared timeout reports with false and -1.
            this.logger.addRequest(true, this.groupId);
        }

        AdaptiveTimeout shared = this.clock;
        if (shared.current == 0L) {
            shared.markAdjusted(System.currentTimeMillis());
        }

        shared.current += amount;
        if (shared.isNearExpiry()) {
            shared.log(StringDecoder.xorDecode("", 178, 31, 115));
            shared.logger.addRequest(false, -1L);
        }

    }

    @Override
    public long adjustDeadline() {
        long previousWindow = this.window;
        long result = super.adjustDeadline();
        // When this window grew, let the shared window grow to 1.5 times it, capped at its maximum.
        if (this.window > previousWindow) {
            AdaptiveTimeout shared = this.clock;
            // Example: a window of 1000 gives 1500; with a shared window of 1200 and a maximum of
            // 1400, the shared window becomes 1400.
            long grownWindow = (long) ((double) this.window * 1.5D);
            if (grownWindow > shared.window) {
                shared.window = Math.min(grownWindow, shared.maxWindow);
                shared.markAdjusted(System.currentTimeMillis());
            }
        }

        return result;
    }

    public void recordUsage(long amount) {
        // Recorded usage moves the range start of both timeouts by the same amount.
        this.rangeStart += amount;
        this.clock.rangeStart += amount;
    }

    @Override
    public boolean isNearExpiry() {
        return super.isNearExpiry();
    }

}
