/*
 * Relays each notification to an optional listener, passing the code unchanged, the message run
 * through a formatter with a decoded prefix, and a second decoded string.
 */
package app.timing;

import util.MessageFormatter;

public class CallbackRelay extends BaseHolder {

    public ResultListener listener;

    /**
     * The timeout and buffer go to the base holder; the listener may be null.
     */
    public CallbackRelay(Object timeout, Object chunkBuffer, ResultListener resultListener) {
        super(timeout, chunkBuffer);
        this.listener = resultListener;
    }

    @Override
    public void notify(int code, String msg, String payload) {
        // Without a listener the notification is dropped silently.
        if (listener != null) {
            listener.onResult(code,
                    MessageFormatter.format(new StringBuilder(),
                    app.timing.StringDecoder.decode("",
                    0, 11, 31), msg),
                    app.timing.StringDecoder.decode("",
                    11, 8, 42));
        }
    }
}
