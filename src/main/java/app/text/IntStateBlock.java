/*
 * Five separate int arrays of sixteen entries each, all zeroed at construction and held as public
 * state.
 */
package app.text;

public class IntStateBlock
{
  public int[] stateA = new int[16];
  public int[] stateB = new int[16];
  public int[] stateC = new int[16];
  public int[] stateD = new int[16];
  public int[] stateE = new int[16];
}
