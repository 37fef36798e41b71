/*
 * A node with left and right links over a long range from start to stop; the one-value constructor
 * makes a range holding a single value.
 */
package app.text;

public class LinkedLongNode
{
  public LinkedLongNode left;
  public LinkedLongNode right;
  public long start;
  public long stop;
  
  public LinkedLongNode(long value)
  {
    left = null;
    right = null;
    start = value;
    stop = value;
  }
  
  public LinkedLongNode(long start, long stop)
  {
    left = null;
    right = null;
    this.start = start;
    this.stop = stop;
  }
}
