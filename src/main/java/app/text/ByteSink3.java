/*
 * Declares a write-only sink for raw bytes, indexed strings and blocks.
 */
package app.text;

public interface ByteSink3 {
    void writeBytes(byte[] value);

    void writeTagged(int index, String value);

    public void writeBlock(byte[] data);
}
