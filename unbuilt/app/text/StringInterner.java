/*
 * Returns one shared String for each distinct character run taken from a StringBuilder, using a
 * chained hash table. Lookup hashes the range with a seed from StringDecoder.currentMillis() and
 * walks that bucket's chain, comparing hash, length and then characters. On a miss, a new
 * substring is pushed onto the head of the chain, and the table doubles when the entry count
 * reaches the mask.
 */
package app.text;

public class StringInterner
{
  /**
   * Each entry keeps its full hash, so lookups can reject mismatches cheaply and resizing never
   * rehashes strings.
   */
  public class InternEntry
  {
    public String value;
    public int hash;
    public InternEntry next;

    public InternEntry(String value, int hash, InternEntry next)
    {
      this.value = value;

      this.hash = hash;
      this.next = next;
    }
  }

  /**
   * mask always equals the bucket count minus one, so hash & mask selects a bucket.
   */
  public int mask = 31;
  public InternEntry[] buckets = new InternEntry[32];
  public int seed = (int) StringDecoder.currentMillis();
  public int count;

  public StringInterner()
  {
  }

  public String intern(StringBuilder builder, int start, int end)
  {
    int len = end - start;
    // An empty or reversed range returns "" without touching the table.
    if(len <= 0)
      return "";

    int hash = seed + len + (builder.charAt(start) ^ (seed + len << 7));
    for(int i = start + 1; i < end; i++)
      hash += (builder.charAt(i) ^ (hash << 7));

    // These subtract-shift steps fold high bits into the low bits that the mask keeps.
    hash -= hash >> 17;
    hash -= hash >> 11;
    hash -= hash >> 5;

    InternEntry entry = buckets[(hash & mask)];
    while(entry != null)
    {
      if(entry.hash == hash && len == entry.value.length())
      {
        int j = 0;
        while(j < len && entry.value.charAt(j) == builder.charAt(start + j))
          j++;
        if(j >= len)
          return entry.value;
      }

      entry = entry.next;
    }

    String k = builder.substring(start, end);
    buckets[(hash & mask)] = new InternEntry(k, hash, buckets[(hash & mask)]);

    // grow the table once the entry count exceeds the mask
    if(count++ == mask)
    {
      // With mask 31, the 32nd new string finds count at 31, so the table grows to mask 63 with 64
      // buckets, and the next growth comes at the 64th.
      int newMask = (mask << 1) + 1;
      InternEntry[] arrayOfEntry = new InternEntry[newMask + 1];
      for(int j = 0; j < buckets.length; j++)
      {
        entry = buckets[j];
        while(entry != null)
        {
          // Entries are relinked into the new table rather than copied, and their order within a
          // chain may reverse.
          int slot = entry.hash & newMask;
          InternEntry nextEntry = entry.next;
          entry.next = arrayOfEntry[slot];
          arrayOfEntry[slot] = entry;
          entry = nextEntry;
        }
      }
      buckets = arrayOfEntry;
      mask = newMask;
    }
    return k;
  }
}
