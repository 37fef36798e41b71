/*
 * Holds connection settings and packs mode and type into one bit mask.
 */
package app.text;

public class ConnectionFlags
{
  public int mode = 0;
  public int type = 0;
  public boolean enabled = true;
  public boolean closed = false;
  public String label = IntFormatter3.formatInts(5577, 64, 32);
  public int depth = 0;

  /**
   * Mode 1 sets 0x1, mode 2 sets 0x2, type 1 sets 0x4 and type 2 sets 0x8, and other values add
   * nothing, so mode 2 with type 1 gives 0x6.
   */
  public int getFlags()
  {
    int i = 0;
    switch(mode)
    {
      case 1:
        i |= 0x1;
        break;
      case 2:
        i |= 0x2;
    }
    switch(type)
    {
      case 1:
        i |= 0x4;
        break;
      case 2:
        i |= 0x8;
    }
    return i;
  }
}
