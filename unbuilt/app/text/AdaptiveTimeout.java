package app.text;

import util.ErrorFormatter;

/**
 * Tracks a deadline that is pushed forward by a window which can widen
 * automatically when adjustments come in quickly.
 *
 * {@link #adjustDeadline()} decides whether to widen {@link #window}
 * before moving {@link #deadline} forward from {@link #current}.
 */
public class AdaptiveTimeout {
    public static final String logPrefix = Secret.decode("",
            0, 15, 80);

    // --- range and position values ---
    public long rangeStart = 0;
    public long rangeEnd = 0;
    public long reportedEnd = 0;
    public long current = 0;

    // --- timeout window ---
    public long deadline = 0;
    public long window = 0;
    public long maxWindow = 0;

    // --- adjustment tracking ---
    public long lastAdjustTime = 0;
    public long valueAtAdjust = 0;

    // --- retry policy ---
    public RetryPolicy policy = null;
    public VerboseLogger logger;

    /**
     * @param logger owning logger (provides the retry policy and debug output)
     */
    public AdaptiveTimeout(final VerboseLogger logger) {
        this.logger = logger;
        this.policy = logger.getRetryPolicy();
    }

    /**
     * Formatted representation for verbose logging.
     */
    @Override
    public String toString() {
        return ErrorFormatter.appendAndToString(new StringBuilder()
            .append(Secret.decode("", 36, 10, 90)).append(rangeStart)
            .append(Secret.decode("", 46, 14, 110)).append(rangeEnd)
            .append(Secret.decode("", 60, 17, 61)).append(reportedEnd)
            .append(Secret.decode("", 77, 3, 0))
            .append(Secret.decode("", 80, 10, 6)).append(current)
            .append(Secret.decode("", 90, 17, 14)).append(deadline)
            .append(Secret.decode("", 107, 21, 5)), window, "");
    }

    /** Duration of the current range, or 0 if end hasn't advanced past start. */
    public long getRange() {
        return rangeStart > rangeEnd ? 0 : (rangeEnd - rangeStart);
    }

    /**
     * True when the range is empty and rangeEnd differs from the last reported
     * end; the reported end is updated to rangeEnd in that case.
     */
    public boolean hasChanged() {
        if (this.getRange() == 0 && rangeEnd != reportedEnd) {
            reportedEnd = rangeEnd;
            return true;
        }
        return false;
    }

    /**
     * Push the deadline forward when it is near expiry, possibly widening
     * the window first.
     *
     * @return the new deadline, or 0 if it is not near expiry
     */
    public long adjustDeadline() {
        if (!isNearExpiry()) return 0;

        final long elapsed = this.current - this.valueAtAdjust;
        if (elapsed > this.window / 2) {
            final int maxAttempts = this.policy.getAttempts();
            if (maxAttempts != 0) {
                final float fraction = (float) elapsed / this.window;
                final long now = System.currentTimeMillis();
                // widen the window if the last adjustment happened too recently
                if (now - this.lastAdjustTime < fraction * 4.0F * maxAttempts) {
                    this.window = Math.min(this.window * 2, this.maxWindow);
                }
                this.markAdjusted(now);
            }
        }

        this.deadline = this.current + this.window;
        return this.deadline;
    }

    /**
     * @return true if the time left until the deadline is at most 25% of the window
     */
    public boolean isNearExpiry() {
        return this.deadline - this.current <= this.window * 0.25;
    }

    /**
     * Advance the end of the current time range (only if actually moving forward).
     *
     * @param newEnd candidate end value
     */
    public void extendRange(long newEnd) {
        if (newEnd > rangeEnd) {
            rangeEnd = newEnd;
            this.log(Secret.decode("",
                    15, 21, 122));
        }
    }

    /** Record that the deadline was just adjusted at the given time. */
    public void markAdjusted(final long now) {
        this.lastAdjustTime = now;
        this.valueAtAdjust = this.current;
    }

    /** Log debug message if enabled. */
    public void log(final String message) {
        VerboseLogger logger = this.logger;
        if (logger.level >= 3 && logger.verbose) {
            logger.logMessage(AdaptiveTimeout.logPrefix + message + "" + this.toString());
        }
    }
}
