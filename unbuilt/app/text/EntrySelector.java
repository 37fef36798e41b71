package app.text;

import java.util.Vector;

public class EntrySelector
{
  public ByteStringBuffer output = new ByteStringBuffer();
  public ByteStringBuffer path = new ByteStringBuffer();
  public Vector<SelectorEntry> items;
  public int scanCount;
  public ByteStringBuffer search;
  public ByteStringBuffer target;
  
  public EntrySelector()
  {
    items = new Vector();
    search = new ByteStringBuffer();
    target = new ByteStringBuffer();
  }
  
  public boolean selectEntry(int paramInt1, String paramString, int paramInt2)
  {
    if (search.buffer.length() > 0)
    {
      Vector localVector = new Vector();
      for (int i = 0; i < items.size(); i++) {
        if (paramInt1 == items.get(i).kind) {
          localVector.add(Integer.valueOf(i));
        }
      }
      if ((localVector.size() > 1) && (!Strings.isEmpty(paramString)))
      {
        for (int i = localVector.size() - 1; (i >= 0) && (localVector.size() > 1); i--)
        {
          ByteStringBuffer localByteStringBuffer = items.get(((Integer)localVector.get(i)).intValue()).name;
          String str1 = paramString;
          if (str1 == null) {
            str1 = "";
          }
          if (!Strings.equals(localByteStringBuffer.buffer.toString(), str1)) {
            localVector.removeElementAt(i);
          }
        }
      }
      if ((localVector.size() > 1) && (paramInt2 > 0)) {
        for (int i = localVector.size() - 1; (i >= 0) && (localVector.size() > 1); i--)
        {
          SelectorEntry localSelectorEntry = items.get(((Integer)localVector.get(i)).intValue());
          int k;
          if (localSelectorEntry.rank > 0) {
            k = localSelectorEntry.rank;
          } else {
            k = localSelectorEntry.priority;
          }
          if ((k <= 0) || (k != paramInt2)) {
            localVector.removeElementAt(i);
          }
        }
      }
      if (localVector.size() > 0)
      {
        SelectorEntry localSelectorEntry = items.get(((Integer)localVector.get(0)).intValue());
        target.keepPrefix(localSelectorEntry.handle.value.asString(), localSelectorEntry.handle.value.index);
        output.appendBuffer(localSelectorEntry.name);
        path.clear();
        for (int i = 0; i < localSelectorEntry.level; i++)
        {
          if (i != 0) {
            path.appendString("/");
          }
          path.appendString(localSelectorEntry.levels.get(i));
        }
        return true;
      }
    }
    return false;
  }
}
