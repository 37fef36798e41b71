/*
 * Event carrying a numeric code, a message and detail text; the code starts at zero and both
 * strings start as null.
 */
package app.text;

import java.util.EventObject;

public class ErrorEvent2 extends EventObject
{
  public int code = 0;
  public String message = null;
  public String detail = null;

  public ErrorEvent2(Object source)
  {
    super(source);
  }
}
