/*
 * Groups a vector of annotation records, initially null, with a sequence number and label.
 */
package app.text;

import java.util.Vector;

public class RecordBatch {
   public Vector<Annotation> records = null;
   public long sequence = 0L;
   public String label = "";
}
