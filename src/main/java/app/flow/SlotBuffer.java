/*
 * Holds an array of shared-flow slots with a count and a head index, as plain public fields for
 * subclasses.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class SlotBuffer
{
  public int count;
  public int head;
  public AbstractSharedFlowSlot[] slots;
}
