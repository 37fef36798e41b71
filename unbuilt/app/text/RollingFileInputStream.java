/*
 * An InputStream that reads one file or, when the path holds a numbered pattern, a run of numbered
 * files in order. It moves to the next file once the current one reports no bytes available. The
 * open method closes the previous stream, writes the current index into the pattern, advances the
 * index and opens a buffered stream on the result. The read and available methods share the
 * patterned, index and source fields with open. When a later numbered file cannot be opened,
 * source becomes null and reads return -1.
 */
package app.text;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import util.ErrorFormatter;

public class RollingFileInputStream extends InputStream {
    /**
     * Holds the number for the next patterned path. Open increments it after each substitution, so
     * it is 1 once the first numbered file is opened.
     */
    public int index;
    public InputStream source;
    /**
     * Set when open finds a pattern in the path, and cleared when a numbered file fails to open,
     * which stops any further rolling.
     */
    public boolean patterned;
    public String path;

    public RollingFileInputStream(String path) {
        this.patterned = false;
        this.index = 0;
        this.path = path;
        this.open(path);
    }

    public int available() throws IOException {
        // A drained numbered file triggers opening the next one before the count is reported.
        if (this.patterned && this.source.available() == 0) {
            this.open(this.path);
        }

        // Source is null after rolling past the last numbered file, so 0 is reported then.
        return this.source == null ? 0 : this.source.available();
    }

    public void close() throws IOException {
        if (this.source != null) {
            this.source.close();
        }

    }

    public void mark(int readlimit) {
        this.source.mark(readlimit);
    }

    public boolean markSupported() {
        return this.source.markSupported();
    }

    public int read() throws IOException {
        if (this.patterned && this.available() == 0) {
            this.open(this.path);
        }

        return this.source == null ? -1 : this.source.read();
    }

    public int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    /**
     * Copies byte by byte through read() so a batch can cross a file boundary. An IOException
     * after the first byte ends the batch early. For example, len 4 with two bytes left and no
     * next file returns 2.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
            if (len == 0) {
                return 0;
            } else {
                int c = this.read();
                if (c == -1) {
                    return -1;
                } else {
                    b[off] = (byte)c;

                    int i;
                    for(i = 1; i < len; ++i) {
                        try {
                            c = this.read();
                            if (c == -1) {
                                break;
                            }

                            b[off + i] = (byte)c;
                        } catch (IOException e) {
                            break;
                        }
                    }

                    return i;
                }
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public void reset() throws IOException {
        this.source.reset();
    }

    public long skip(long n) throws IOException {
        return this.source.skip(n);
    }

    public final void open(String path) {
        try {
            // The previous file is closed before the path is rebuilt.
            if (this.source != null) {
                this.source.close();
            }
        } catch (IOException e) {
            throw new ParseException(null, 304, ErrorFormatter.appendAll(new StringBuilder(), StringDecoder.xorDecode("", 2154, 20, 26), path, ""));
        }
        if (path.indexOf("") > 0) {
            // Substitute the current index for the run of '?' and move on to the next file
            this.patterned = true;
            int start = path.indexOf("");

            int width = 0;
            for(int pos = start; pos < path.length() && path.charAt(pos) == '?'; ++pos) {
                width++;
            }

            String number;
            // A number already as wide as the '?' run is used unchanged.
            for(number = "" + this.index; width > number.length(); number = "".concat(number)) {
            }

            path = path.substring(0, start) + number + path.substring(start + width);
            ++this.index;
        }

        boolean file = (new File(path)).exists();
        // the first file, numbered or not, must exist
        if (this.index == (this.patterned ? 1 : 0) && !file) {
            throw new ParseException(null, 4, ErrorFormatter.appendDecoded("", 2180, 17, 13, new StringBuilder().append(StringDecoder.xorDecode("", 2174, 6, 14)).append(path)));
        } else {
            try {
                this.source = new BufferedInputStream(new FileInputStream(path));
            } catch (IOException e) {
                // For a later numbered file, failure ends the sequence instead of throwing. Index
                // is stepped back to name the last file that opened.
                if (this.index > 0) {
                    this.source = null;
                    this.patterned = false;
                    --this.index;
                } else {
                    throw new ParseException(null, 4, ErrorFormatter.appendDecoded("", 2215, 14, 60, new StringBuilder().append(StringDecoder.xorDecode("", 2197, 18, 105)).append(path)));
                }
            }

        }
    }
}
