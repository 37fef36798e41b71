/*
 * Handles a pair of spans as one tagged sequence. encode writes the header bytes and then the body
 * bytes into a nested encoder carrying this tag, and appends its encoding to out. readBody parses
 * header, body and then a prefix, stopping at whatever offset an incomplete span returns.
 */
package app.text;

public class CompositeCodec
  extends PacketReader
{
  public TimeSpec header = new TimeSpec();
  public TimeSpec body = new TimeSpec();
  
  public CompositeCodec()
  {
    this.tag = 48;
  }
  
  @Override
  public void encode(BerEncoder out)
  {
    BerEncoder sequence = new BerEncoder();
    TimeSpec span = header;
    sequence.writeBytes(span.value.getBytes(), span.offset);
    span = body;
    sequence.writeBytes(span.value.getBytes(), span.offset);
    sequence.tag = this.tag;
    out.write(sequence.encode());
  }
  
  @Override
  public int readBody(byte[] data, int offset)
  {
    int headerEnd = header.readSpan(data, offset);
    // An incomplete header returns its offset at once, so the body is never read from a partial
    // position.
    if (!header.complete) {
      return headerEnd;
    }
    offset = body.readSpan(data, headerEnd);
    if (!body.complete) {
      return offset;
    }
    return readPrefix(data, offset);
  }
}
