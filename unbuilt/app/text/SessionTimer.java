/*
 * Keeps session counters (count, interval, total, minimum, elapsed) tied to a VerboseLogger owner
 * and reports them as one formatted line through that owner. The constructor takes the owner's
 * retry policy and sets the interval from defaultInterval(), and log() writes a label, a message
 * and toString() output.
 */
package app.text;

import util.ErrorFormatter;

public class SessionTimer {
    public static final String DEFAULT_TAG;
    public static final String LABEL_ONE;
    public static final String LABEL_TWO;
    public static final String LABEL_THREE;
    public long count;
    public long interval;
    public long total;
    public long minimum;
    public long elapsed;
    public RetryPolicy source;
    public String tag;
    public VerboseLogger owner;

    public SessionTimer(VerboseLogger owner) {
        this.count = 0L;
        this.interval = 0L;
        this.total = 0L;
        // Starts at Long.MAX_VALUE so that any real value compares lower.
        this.minimum = Long.MAX_VALUE;
        this.elapsed = 0L;
        this.source = null;
        this.tag = DEFAULT_TAG;
        this.owner = owner;
        // This replaces the null set above, and it requires a non-null owner, since a null owner
        // throws NullPointerException here.
        this.source = owner.retryPolicy();
        this.interval = this.defaultInterval();
    }

    @Override
    public String toString() {
        // total goes to ErrorFormatter.appendAndBuild as its own argument instead of being
        // appended to the builder.
        return ErrorFormatter.appendAndBuild(new StringBuilder()
                .append(StringTable.decode("", 692, 6, 42)).append(this.tag)
                .append(StringTable.decode("", 698, 17, 52)).append(this.count)
                .append(StringTable.decode("", 715, 20, 68)).append(this.interval)
                .append(StringTable.decode("", 735, 3, 119))
                .append(StringTable.decode("", 738, 16, 98)).append(this.minimum)
                .append(StringTable.decode("", 754, 31, 49)), this.total, "");
    }

    public final int defaultInterval() {
        return 12000;
    }

    public void log(String message) {
        // Only written when the owner is at a detailed log level and enabled
        if (this.owner.logLevel >= 3 && this.owner.loggingEnabled) {
            this.owner.logMessage(LABEL_THREE + message + "" + this.toString());
        }

    }

    static {
        // These are set at class load, so DEFAULT_TAG is ready before any constructor reads it.
        DEFAULT_TAG = StringTable.decode("", 513, 10, 40);
        LABEL_ONE = StringTable.decode("", 523, 8, 108);
        LABEL_TWO = StringTable.decode("", 531, 20, 50);
        LABEL_THREE = StringTable.decode("", 551, 21, 82);
    }
}
