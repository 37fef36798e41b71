package app.text;

public class LinkedLongNode
{
  public LinkedLongNode left;
  public LinkedLongNode right;
  public long start;
  public long stop;
  
  public LinkedLongNode(long paramLong)
  {
    left = null;
    right = null;
    start = paramLong;
    stop = paramLong;
  }
  
  public LinkedLongNode(long paramLong1, long paramLong2)
  {
    left = null;
    right = null;
    start = paramLong1;
    stop = paramLong2;
  }
}
