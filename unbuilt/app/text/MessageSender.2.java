package app.text;

import ha.PathJoiner;

import java.util.Vector;

public class MessageSender
{
	public Connection connection = null;

	public boolean active = false;

	public Vector items = new Vector();

	public void sendRequest(PacketHeader packet)
	{
		connection.write(packet.toBytes());

		// Builds the text line for this packet type and hands it to the connection's output
		connection.output.sendText(PathJoiner.join(new StringBuilder()
				.append(TextDecoder.decode("", 2621, 26, 81)).append(typeName(packet.major)).append(""), packet.major, ""), DEFAULT_TEXT);
	}
}
