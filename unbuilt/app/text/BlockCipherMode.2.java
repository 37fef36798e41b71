package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BlockCipherMode extends Config {
    public ByteStringBuilder buffer = new ByteStringBuilder();
    public InputStream inputStream = null;
    public OutputStream outputStream = null;

    public boolean closeInput = false;
    public boolean closeOutput = false;

    // Closes whichever streams are flagged for closing; in-memory output is copied into the buffer first.
    public final void closeStreams() {
        try {
            // Close input-stream
            if (closeInput && (inputStream != null)) {
                inputStream.close();
                inputStream = null;
            }
            // Close output-stream
            if (closeOutput && (outputStream != null)) {
                if (outputStream instanceof ByteArrayOutputStream) {
                    // Copy the bytes stored in the "ByteArrayOutputStream" into the "buffer" before the stream is closed
                    buffer.appendRaw(((ByteArrayOutputStream) outputStream).toByteArray());
                }
                // Close stream
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException IOE) {
            throw new ParseException(null, 304, StringDecoder.xorDecode("", 938, 19, 119));
        }
    }
}
