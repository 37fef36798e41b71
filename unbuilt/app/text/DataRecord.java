package app.text;

/** General record/message buffer with several text fields. */
public class DataRecord {
    public String label;
    public String title;
    public String summary;
    public String url;
    public String status;
    public String owner;
    public int count;
    public String note;
    public String region;
    public String value;
    public String key;
    public byte[] payload;

    /** Creates and initializes an empty record. */
    public DataRecord() {
        label = "";
        title = "";
        summary = "";
        url = "";
        status = "";
        owner = "";
        count = 0;

        reset();
    }

    /** Runs the string's bytes through the codec twice (first with the given mode, then with mode 8). */
    public static String transform(int mode, String text) {
        String codecText = ByteCodec.text;
        byte[] bytes = ByteCodec.apply(8, ByteCodec.apply(mode, text.getBytes()));
        return new String(bytes);
    }

    /** Clears all fields back to initial values. */
    public void reset() {
        clearFields();
        note = "";
        region = "";
        value = "";
        key = "";
        payload = new byte[0];
    }

    /** Clears only primary text fields. */
    public void clearFields() {
        label = "";
        title = "";
        summary = "";
        url = "";

        status = StringDecoder.xorDecode("", 5641, 3, 36);
        owner = "";
        count = 0;
    }

    /** Sets the key, value and payload; a null payload becomes empty. */
    public void setEntry(String key, String value, byte[] payload) {
        this.key = key;
        this.value = value;
        this.payload = payload;
        if (payload == null) this.payload = new byte[0];
    }

}
