package app.text;

import java.io.File;
import java.util.Vector;

public class FileCache {
    public Vector<RecordBatch> entries;

    public final RecordBatch findEntry(String label) {
        for (int i = 0; i < this.entries.size(); i++) {
            if (Strings.equal(this.entries.get(i).label, label)) {
                return this.entries.get(i);
            }
        }
        return null;
    }

    public Vector<Annotation> getCached(String label) {
        synchronized (this.entries) {
            RecordBatch rec = findEntry(label);
            if (rec != null) {
                // A zero timestamp means the file did not exist when the entry was stored
                if (rec.sequence == 0) {
                    return rec.records;
                }
                if (rec.sequence == new File(label).lastModified()) {
                    return rec.records;
                }
            }
            return null;
        }
    }

    public void put(String label, Vector<Annotation> loadedEntries) {
        synchronized (this.entries) {
            long timestamp = new File(label).exists() ? new File(label).lastModified() : 0;
            RecordBatch rec = findEntry(label);
            if (rec == null) {
                rec = new RecordBatch();
                this.entries.add(rec);
            }
            rec.label = label;
            rec.sequence = timestamp;
            rec.records = loadedEntries;
        }
    }

    public FileCache() {
        this.entries = new Vector<>();
    }
}
