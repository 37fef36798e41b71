package app.flow;

import md.Slot;

public abstract class SlotBuffer
{
  public int count;
  public int head;
  public Slot[] slots;
}
