package app.text;

public class InvalidArgumentException
  extends IllegalArgumentException
{
  public InvalidArgumentException(String paramString)
  {
    super(IntFormatter2.decodeSegmentAlt(0, 10, 70) + paramString + IntFormatter2.decodeSegmentAlt(10, 16, 63));
  }
}
