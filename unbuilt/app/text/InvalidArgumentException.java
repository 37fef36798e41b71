/*
 * An IllegalArgumentException whose message places the given value between two decoded text
 * segments.
 */
package app.text;

public class InvalidArgumentException
  extends IllegalArgumentException
{
  public InvalidArgumentException(String value)
  {
    super(IntFormatter2.decodeSegmentAlt(0, 10, 70) + value + IntFormatter2.decodeSegmentAlt(10, 16, 63));
  }
}
