package app.text;

public class MessageSender {
    public int position = 0;

    public void checkState(Packet packet) {
        // States 2 and 6 do not accept a packet
        if (this.position == 2 || this.position == 6) {
            throw new ParseException(null, 1,
                    StringDecoder.xorDecode("", 4216, 57, 112) + describeState(this.position) + "");
        }
        sendRequest((PacketHeader) packet);
    }
}
