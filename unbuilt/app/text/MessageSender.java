package app.text;

import java.util.Vector;
import ha.PathJoiner;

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




	public void sendRequest(PacketHeader packet)
	{
		connection.write(packet.toBytes());

		// Builds the text line for this packet type and hands it to the connection's output
		connection.output.sendText(PathJoiner.join(new StringBuilder()
				.append(TextDecoder.decode("", 2621, 26, 81)).append(typeName(packet.major)).append(""), packet.major, ""), DEFAULT_TEXT);
	}


    public void checkState(Packet packet) {
        // States 2 and 6 do not accept a packet
        if (this.position == 2 || this.position == 6) {
            throw new ParseException(null, 1,
                    StringDecoder.xorDecode("", 4216, 57, 112) + describeState(this.position) + "");
        }
        sendRequest((PacketHeader) packet);
    }
}
