/*
 * Holds three public 16-element int arrays, allocated zero-filled at construction for callers to
 * share.
 */
package app.text;

public class WorkState {
   public int[] stateWords;
   public int[] keyWords;
   public int[] tempWords;

   public WorkState() {
      this.stateWords = new int[16];
      this.keyWords = new int[16];
      this.tempWords = new int[16];
   }
}
