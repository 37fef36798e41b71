/*
 * A mutable holder for a single MessageEncoder reference, which starts null.
 */
package app.text;

public class ValueHolder
{
  public MessageEncoder value = null;
}
