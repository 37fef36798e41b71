/*
 * Writes a zlib stream: a fixed two-byte header, deflated data from the parent class, then
 * checksum bytes over the uncompressed input, written at drain.
 */
package app.text;

import java.io.IOException;
import java.io.OutputStream;

public class ZlibOutputStream extends DeflateOutputStream {
    public ChecksumAccumulator checksum;
    public static byte[] zlibHeader = {0x78, (byte)0x9C};

    public ZlibOutputStream(OutputStream out) {
        super(out);

        checksum = new ChecksumAccumulator();
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        super.write(buf, off, len);

        // The checksum covers the uncompressed input bytes, not the deflated output.
        checksum.update(buf, off, len);
    }

    @Override
    public void writeHeader() throws IOException {
        sink.write(zlibHeader, 0, zlibHeader.length);
    }

    @Override
    public void drain() throws IOException {
        byte[] checksumBytes = checksum.getBytes();

        sink.write(checksumBytes, 0, checksumBytes.length);
    }
}
