package app.text;

import ha.PathJoiner;

public class EventRelay extends BaseEventHandler {
    public EventLog target;

    public EventRelay(Object first, Object second, EventLog target) {
        super(first, second);
        this.target = target;
    }

    // Forwards the report to the target log with a decoded prefix and source tag.
    @Override
    public void report(int level, String message, String source) {
        EventLog log = target;
        if (log != null) {
            log.report(level,
                    PathJoiner.concat(new StringBuilder(),
                    EncodedStrings.decode("",
                    0, 11, 47), message),
                    EncodedStrings.decode("",
                    11, 8, 111));
        }
    }
}
