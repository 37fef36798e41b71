/*
 * Pairs a MessageEncoder with a Payload, and both start null.
 */
package app.text;

public class BlockHolder {
    public MessageEncoder first = null;
    public Payload second = null;
}
