/*
 * Picks one entry from items by kind, narrowed by name and rank, and records the chosen entry into
 * target, output and path. Selection runs only when search holds text.
 */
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
  
  public boolean selectEntry(int kind, String name, int rank)
  {
    if (search.buffer.length() > 0)
    {
      Vector<Integer> matches = new Vector<>();
      for (int i = 0; i < items.size(); i++) {
        if (kind == items.get(i).kind) {
          matches.add(i);
        }
      }
      // Name filtering narrows only when more than one match exists and stops once one match
      // remains, so a lone kind match is kept even if its name differs.
      if ((matches.size() > 1) && (!Strings.isEmpty(name)))
      {
        // Walking backwards keeps the remaining indices valid when removeElementAt shifts later
        // elements down.
        for (int i = matches.size() - 1; (i >= 0) && (matches.size() > 1); i--)
        {
          ByteStringBuffer entryName = items.get(matches.get(i)).name;
          String wanted = name;
          if (wanted == null) {
            wanted = "";
          }
          if (!Strings.equals(entryName.buffer.toString(), wanted)) {
            matches.removeElementAt(i);
          }
        }
      }
      if ((matches.size() > 1) && (rank > 0)) {
        for (int i = matches.size() - 1; (i >= 0) && (matches.size() > 1); i--)
        {
          SelectorEntry entry = items.get(matches.get(i));
          int entryRank;
          // The rank falls back to priority when it is not positive; for example, rank 0 and
          // priority 3 stay in the matches for a requested rank of 3.
          if (entry.rank > 0) {
            entryRank = entry.rank;
          } else {
            entryRank = entry.priority;
          }
          if ((entryRank <= 0) || (entryRank != rank)) {
            matches.removeElementAt(i);
          }
        }
      }
      // When several entries still match, the first one in items order wins.
      if (matches.size() > 0)
      {
        SelectorEntry entry = items.get(matches.get(0));
        target.keepPrefix(entry.handle.value.asString(), entry.handle.value.index);
        output.appendBuffer(entry.name);
        // path is rebuilt from the first level entries joined by slashes, so levels a and b with
        // level 2 give a/b; output is appended to and never cleared.
        path.clear();
        for (int i = 0; i < entry.level; i++)
        {
          if (i != 0) {
            path.appendString("/");
          }
          path.appendString(entry.levels.get(i));
        }
        return true;
      }
    }
    // Also reached for an empty search or when no item has the requested kind.
    return false;
  }
}
