/*
 * Keeps name/value pairs, optionally grouped, in a TreeSet ordered by NameValueEntry, so one entry
 * exists per group and case-insensitive name. Put replaces such an entry; the readers filter by
 * group or find an ungrouped name through the set's ordering.
 */
package sdk.challenge;

import androidx.fragment.app.h0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import app.text.StringDecoder;

public final class NameValueStore
{
  public final TreeSet entries = new TreeSet();
  
  public final void put(String group, String name, String value)
  {
    NameValueEntry entry = new NameValueEntry(group, name, value);
    if (name == null) {
      throw new h0_2(StringDecoder.xorDecode("", 0, 20, 73));
    }
    // TreeSet.add keeps an existing equal element, so removing first lets the new value win, e.g.
    // (null,"Host","b") replaces (null,"host","a").
    this.entries.remove(entry);
    this.entries.add(entry);
  }
  
  public final HashMap valuesByGroup(String group)
  {
    HashMap map = new HashMap();
    Iterator iterator = this.entries.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return map;
      }
      NameValueEntry entry = (NameValueEntry)iterator.next();
      // A null group selects only ungrouped entries; a non-null group is matched with equals,
      // which fails for ungrouped entries.
      if (entry.group == null)
      {
        if (group == null)
        {
          map.put(entry.name, entry.value);
          continue;
        }
      }
      if (group != null)
      {
        boolean matches = group.equals(entry.group);
        if (matches) {
          map.put(entry.name, entry.value);
        }
      }
    }
  }
  
  public final ArrayList getNames(String group)
  {
    ArrayList names = new ArrayList();
    // Names come out in the set's sorted order with their stored case.
    Iterator iterator = this.entries.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return names;
      }
      NameValueEntry entry = (NameValueEntry)iterator.next();
      if (entry.group == null)
      {
        if (group == null)
        {
          names.add(entry.name);
          continue;
        }
      }
      if (group != null)
      {
        boolean matches = group.equals(entry.group);
        if (matches) {
          names.add(entry.name);
        }
      }
    }
  }
  
  // Looks up an entry without a group by name; returns "" when none matches.
  public final synchronized String getValue(String name)
  {
    NameValueEntry key = new NameValueEntry(null, name, "");
    if (name == null) {
      throw new h0_2(StringDecoder.xorDecode("", 20, 20, 78));
    }
    // The probe has a null group, so ceiling returns the first entry not below it; only a zero
    // comparison matches, e.g. "HOST" finds (null,"host").
    NameValueEntry found = (NameValueEntry)this.entries.ceiling(key);
    if (found != null)
    {
      int i = found.compareEntries(key);
      if (i == 0) {
        return found.value;
      }
    }
    return "";
  }
}
