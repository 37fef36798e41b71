/*
 * Mutable session record whose data and iv start as the same Config.EMPTY_BYTES reference, with
 * its counters and flag at zero. hasEntry reports whether its AttributeSet2 table finds the given
 * id.
 */
package app.text;

public class SessionState3 {
   public int position;
   public byte[] data;
   public byte[] iv;
   public int count;
   public byte flag;
   public AttributeSet2 table;

   public SessionState3() {
      this.iv = this.data = Config.EMPTY_BYTES;
      this.position = 0;
      this.count = 0;
      this.flag = 0;
      this.table = new AttributeSet2();
   }

   public boolean hasEntry(int id) {
      return this.table.findById(id) != null;
   }
}
