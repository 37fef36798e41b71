package app.text;

import java.util.Vector;

public class MessageSender {

    public Connection connection = null;

    public boolean active = false;
    public int position = 0;
    public int step = 1;
    public int limit = 0;
    public int length = 0;
    public boolean ready = false;
    public Vector items = new Vector();

    public ByteArrayBuilder buffer = new ByteArrayBuilder();
    // Decoded once when the class is loaded
    public static final String DEFAULT_TEXT = StringCipher.decode("",
            296, 5, 124);

    public MessageSender(Connection connection) {
        this.connection = connection;
        this.length = connection.getLength();
        this.limit = this.connection.getLimit();
    }

}
