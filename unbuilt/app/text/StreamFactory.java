/*
 * Supplies a NetworkAdapter whose buffer, timeout and connect settings do nothing and whose isOpen
 * always reports false. Datagram sockets, packets and files are handled for real. openFile keeps a
 * file's leading bytes and returns it positioned at the requested size, or discards the file when
 * that size is zero.
 */
package app.text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import util.StreamHelper;

public class StreamFactory implements NetworkAdapter {
   /**
    * Static suffix counter shared by all instances, so each file moved aside in openFile gets its
    * own temporary name.
    */
   public static int fileCounter;

   @Override
   public void setSendBuffer(DatagramSocket socket, int size) {
   }

   @Override
   public void setReceiveBuffer(DatagramSocket socket, int size) {
   }

   @Override
   public void setSocketBuffer(Socket socket, int size) {
   }

   @Override
   public void connectSocket(DatagramSocket socket, InetAddress address, int port) {
   }

   @Override
   public void setSocketTimeout(Socket socket, int timeout) {
   }

   @Override
   public boolean isOpen(DatagramSocket socket) {
      return false;
   }

   @Override
   public DatagramSocket createDatagramSocket(InetAddress address, int port, boolean reuseAddress) throws SocketException {
      // reuseAddress is not used; the socket is bound to the given port and address.
      return new DatagramSocket(port, address);
   }

   @Override
   public void fillPacket(DatagramPacket packet, byte[] buffer, int offset, int length) {
      // The packet gets its own copy of the slice, so later changes to the caller's buffer do not
      // reach it.
      byte[] tmp = new byte[length];
      System.arraycopy(buffer, offset, tmp, 0, length);
      packet.setData(tmp);
      packet.setLength(length);
   }

   @Override
   public RandomAccessFile openFile(String name, long size) throws IOException {
      File f = new File(name);
      // A size of zero discards any existing file.
      if (size == 0L) {
         if (f.exists()) {
            f.delete();
         }

         return new RandomAccessFile(name, "");
      } else {
         if (f.exists()) {
            // Move the existing file aside and copy its leading part back
            File f2 = new File(StreamHelper.builderOf(name).append(fileCounter++).toString());
            f.renameTo(f2);
            FileInputStream is = new FileInputStream(f2);
            FileOutputStream os = new FileOutputStream(name);
            byte[] b = new byte[4096];

            boolean lastChunk;
            long copied = 0L;
            do {
               int read = is.read(b);
               if (read == -1) {
                  break;
               }

               long chunk = read;
               lastChunk = false;
               // For example, size 10000 with 4096-byte reads copies 4096, 4096 and then 1808
               // before stopping; a shorter source stops at end of file instead.
               if (copied + chunk >= size) {
                  lastChunk = true;
               }

               if (lastChunk) {
                  chunk = size - copied;
               }

               os.write(b, 0, (int)chunk);
               copied += chunk;
            } while(!lastChunk);

            os.close();
            is.close();
            f2.delete();
         }

         RandomAccessFile raf2 = new RandomAccessFile(name, "");
         // Seeking to size leaves the file pointer just past the kept bytes.
         raf2.seek(size);
         return raf2;
      }
   }
}
