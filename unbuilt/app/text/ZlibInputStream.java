package app.text;

import java.io.IOException;
import java.io.InputStream;

public class ZlibInputStream extends FilterInput {
  public boolean headerRead = false;

  public ChecksumAccumulator checksum = new ChecksumAccumulator();

  /**
   * Creates a stream reading ZLIB data from the given input stream; the
   * header is read right away when readHeaderNow is set. */
  public ZlibInputStream(InputStream in, boolean readHeaderNow) throws IOException {
    super(in, new WindowState(), 4096);
    if (readHeaderNow) {
      readHeader();
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (!headerRead) {
      readHeader();
    }
    int n = super.read(b, off, len);
    if (n > 0) {
      checksum.update(b, off, n);
    }
    return n;
  }

  /** Reads and validates the two-byte ZLIB header. */
  public void readHeader() throws IOException {
    int cmf = input.read();
    if (cmf == -1)
      throw new IOException(StringDecoder.xorDecode("", 0, 27, 15));

    int flg = input.read();
    if (flg == -1)
      throw new IOException(StringDecoder.xorDecode("", 27, 27, 84));

    if ((cmf & 0xf) != 8)
      throw new IOException(StringDecoder.xorDecode("", 54, 67, 127));

    if (cmf > 127)
      throw new IOException(StringDecoder.xorDecode("", 121, 29, 13));

    if ((flg & 0x20) == 0x20)
      throw new IOException(StringDecoder.xorDecode("", 150, 31, 95));

    if ((((cmf << 8) + flg) % 31) != 0)
      throw new IOException(StringDecoder.xorDecode("", 181, 26, 102));

    count += 2;

    headerRead = true;
  }

  /** Compares the four trailing bytes with the running checksum. */
  @Override
  public void verifyChecksum() {
    byte[] data = readBytes(4);
    byte[] checksum = this.checksum.getDigest();

    for(int i=0;i<data.length; i++) {
      if (data[i] != checksum[i])
        throw new ParseException(null, 127, StringDecoder.xorDecode("", 207, 35, 27));
    }
  }
}
