/*
 * Declares a receiver for numbered warnings, errors and messages, source-tagged events, raw byte
 * blocks and flushing, on top of the SSL event listener contract.
 */
package app.text;

public interface MessageSink
        extends SslEventListener {
    public void logWarning(int code, String message);

    public void logError(int code, String message);

    public void flush();

    public void logMessage(int code, String message);

    public void logEvent(String source, int code, String message);

    public void writeBlock(byte[] data, boolean last);
}
