/*
 * Output stream that pushes written bytes through a StreamReader engine into an OutputSink
 * wrapping the target stream. write points the engine's CipherContext at slices of the caller's
 * array and calls readChunk until each slice is consumed and nothing is pending. flush and close
 * set a blockCount request and run readChunk until the engine reaches the matching end state.
 * writeHeader runs before the first data and drain runs at close; both are empty hooks here.
 */
package app.text;

import java.io.IOException;
import java.io.OutputStream;

public class DeflateOutputStream extends OutputStream
{
  public OutputSink sink = null;
  public StreamReader engine = null;
  public boolean headerWritten = false;
  public boolean closed = true;

  /**
   * This constructor leaves sink and engine null, so both must be assigned before any write, flush
   * or close.
   */
  public DeflateOutputStream()
  {
    headerWritten = false;
    sink = null;
    engine = null;
    closed = false;
  }

  public DeflateOutputStream(OutputStream stream)
  {
    sink = new OutputSink(stream, null);
    engine = new StreamReader(sink);
    closed = false;
    headerWritten = false;
  }

  @Override
  public void write(int b) throws IOException
  {
    write(new byte[] { (byte)b }, 0, 1);
  }

  @Override
  public void write(byte[] buffer) throws IOException
  {
    write(buffer, 0, buffer.length);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    if(closed)
      throw new IOException(StringDecoder.decode("", 0, 33, 11));
    // Rejects a negative offset or a range that runs past the end of the array.
    if((off<0) || (off+len > b.length))
      throw new ArrayIndexOutOfBoundsException(StringDecoder.decode("", 33, 26, 109));

    // The header goes out exactly once, ahead of the first data.
    if(!headerWritten)
    {
      writeHeader();
      headerWritten = true;
    }
    StreamReader engine2 = engine;
    while(len > 0)
    {
      int i = len;
      // Each pass is capped at 1000 bytes, so a 2500-byte write runs passes of 1000, 1000 and 500.
      if(i > 1000)
        i = 1000;
      CipherContext cipherContext = engine2.source;
      // The context reads the caller's array from remaining up to bufferPos, and off advances so
      // the next pass starts where this one ends.
      cipherContext.iv = b;
      cipherContext.remaining = off;
      off += i;
      cipherContext.bufferPos = off;
      // Keeps going until the slice is consumed and the engine holds no pending output.
      while((engine2.source.remaining != engine2.source.bufferPos) || (!engine2.source.engine.isEmpty()))
      {
        // A call that produces nothing while work remains throws instead of looping again.
        if(engine2.readChunk() > 0 || (engine2.source.remaining == engine2.source.bufferPos && engine2.source.engine.isEmpty()))
          continue;
        throw new IOException(StringDecoder.decode("", 0, 24, 55));
      }
      len -= i;
    }
  }

  @Override
  public void flush() throws IOException
  {
    if(closed)
      throw new IOException(StringDecoder.decode("", 59, 33, 124));

    StreamReader engine2 = engine;
    // blockCount 3 asks the engine to flush, and the loop ends once it reports 0 with nothing
    // pending.
    engine2.source.blockCount = 3;
    for(;;)
    {
      if((engine2.source.blockCount == 0) && (engine2.source.engine.isEmpty()))
      {
        byte[] arrayOfByte = engine2.buffer;
        int b = arrayOfByte.length;
        CipherContext buf = engine2.source;

        // When bits are pending, it writes three zero bits, aligns to a byte, then writes a 16-bit
        // 0 and a 16-bit 65535.
        if(buf.engine.bitCount > 0)
        {
          buf.engine.writeBits(0, 3);
          buf.engine.flushBits();
          buf.engine.writeBits(0, 16);
          buf.engine.writeBits(65535, 16);
        }

        // Whatever the engine still buffers is copied out and written before both output layers
        // are flushed.
        int i = buf.engine.readBytes(arrayOfByte, 0, b);
        if(i > 0)
        {
          engine2.output.write(engine2.buffer, 0, i);
        }
        engine2.output.flush();
        sink.flush();
        return;
      }
      int i = engine2.readChunk();
      if(i > 0)
        continue;
      if(engine2.source.blockCount == 0 && engine2.source.engine.isEmpty())
        continue;
      // Reached when readChunk makes no progress and the engine has not reached the flushed state;
      // reported with code 199.
      throw new ProtocolException(null, 199, StringDecoder.decode("", 24, 28, 58));
    }
  }

  @Override
  public void close() throws IOException
  {
    // A second close returns without doing anything.
    if(closed)
      return;
    // The header is written even when no data ever was.
    if(!headerWritten)
    {
      writeHeader();
    }
    StreamReader deflateState = engine;
    // blockCount 1 asks the engine to finish, and the loop exits once it reaches 2 with nothing
    // pending.
    deflateState.source.blockCount = 1;
    for(;;)
    {
      if((deflateState.source.blockCount == 2) && (deflateState.source.engine.isEmpty()))
      {
        deflateState.output.flush();
        drain();
        sink.flush();
        sink.write(null, 0, 0);
        // The underlying stream is closed only when the sink was set to close it.
        if((sink.stream != null) && (sink.closeStream))
          sink.stream.close();
        closed = true;
        return;
      }
      deflateState.readChunk();
    }
  }

  public void writeHeader() throws IOException
  {
  }

  public void drain() throws IOException
  {
  }

  /**
   * Writes the int as four bytes, least significant first, so 0x01020304 goes out as 04 03 02 01.
   */
  public void writeIntLe(int value) throws IOException
  {
    StreamReader htmlDecoder = engine;
    htmlDecoder.output.writeByte((byte)value);
    htmlDecoder.output.writeByte((byte)(value >> 8));
    htmlDecoder.output.writeByte((byte)(value >> 16));
    htmlDecoder.output.writeByte((byte)(value >> 24));
  }
}
