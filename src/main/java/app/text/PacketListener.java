package app.text;

public interface PacketListener extends SslEventListener {
    void fireDataPacketOut(byte[] data);

    void fireDataPacketIn(byte[] data);

    void fireMessage(int level, String message);

    void fireLog(int level, String tag, String message);
}
