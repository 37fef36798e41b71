/*
 * Pairs a WorkState with a sixteen-int word array, both allocated when the object is created.
 */
package app.text;

public class DigestState
{
  public WorkState state = new WorkState();
  public int[] words = new int[16];

  public DigestState()
  {
  }
}
