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
  public void encode(BerEncoder paramBerEncoder)
  {
    BerEncoder localBerEncoder = new BerEncoder();
    TimeSpec localTimeSpec = header;
    String str = localTimeSpec.value;
    String charsetName = Strings.charsetName;
    localBerEncoder.writeBytes(str.getBytes(), localTimeSpec.offset);
    localTimeSpec = body;
    localBerEncoder.writeBytes(localTimeSpec.value.getBytes(), localTimeSpec.offset);
    localBerEncoder.tag = this.tag;
    paramBerEncoder.write(localBerEncoder.encode());
  }
  
  @Override
  public int readBody(byte[] paramArrayOfByte, int paramInt)
  {
    int i = header.readSpan(paramArrayOfByte, paramInt);
    if (!header.complete) {
      return i;
    }
    paramInt = body.readSpan(paramArrayOfByte, i);
    if (!body.complete) {
      return paramInt;
    }
    return readPrefix(paramArrayOfByte, paramInt);
  }
}
