/*
 * Groups file and socket operations behind one interface, so callers can open files and create,
 * connect and tune UDP and TCP sockets without handling those classes directly. It holds no state
 * and sets no call order. The checked exceptions it declares pass file and socket failures on to
 * callers.
 */
package app.text;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public interface NetworkAdapter {
    RandomAccessFile openFile(String path, long length) throws IOException;

    void fillPacket(DatagramPacket packet, byte[] data, int offset, int length);

    DatagramSocket createDatagramSocket(InetAddress address, int port, boolean broadcast) throws SocketException;

    boolean isOpen(DatagramSocket socket);

    void connectSocket(DatagramSocket socket, InetAddress address, int port);

    void setSendBuffer(DatagramSocket socket, int size) throws SocketException;

    void setReceiveBuffer(DatagramSocket socket, int size) throws SocketException;

    void setSocketBuffer(Socket socket, int size) throws SocketException;

    void setSocketTimeout(Socket socket, int timeout) throws SocketException;
}
