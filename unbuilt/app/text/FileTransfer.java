package app.text;

import util.PathJoiner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;

public class FileTransfer extends ConnectionHost {
    public int mode3;

    public ByteArrayBuilder buffer4;
    public String filePath;
    public String path;
    public RandomAccessFile openFile;
    public long offset;
    public Slot2[] slots;
    public int limit;

    static {
        Strings.intern(" ");
        Strings.intern("");
    }

    public FileTransfer(Object owner, Object settings) {
        this(owner, null, settings);
    }

    public FileTransfer(Object owner, Socket socket, Object settings) {
        super(owner, socket, settings);
        this.buffer4 = new ByteArrayBuilder();
        this.filePath = "";
        this.path = "";
        this.openFile = null;
        this.offset = 0L;
        this.slots = new Slot2[] { new Slot2(), new Slot2() };
        this.limit = 0;
        super.setDelay(60);
        this.setPersistent(true);
    }

    public void openAt(long offset) {
        try {
            this.openFile = BaseSocket.delegate.openFile(this.path, offset);
        } catch (IOException e) {
            throw new ParseException(null, 304, PathJoiner.join(new StringBuilder().append(ChallengeUtils.xorDecode("", 48, 24, 12)), this.path, ""));
        }
    }

    public boolean hasPath() {
        return this.path.length() != 0;
    }

    public void cancel() {
        synchronized (this.lock) {
            if (!this.isClosed()) {
                this.setTransferring(false);
                this.buffer4.reset();
                super.updateConnection(true, true);
            }
        }
    }

    @Override
    public void claimOwnership() {
        super.claimOwnership();
        this.phase = 1;
    }

    public void setPath(String path) {
        String empty = Strings.empty;
        this.path = path == null ? "" : path;
    }

    @Override
    public void normalizeLimit() {
        this.count = this.level3;
        if (this.count == 0) {
            this.count = this.port == this.limit ? 2 : 1;
        }
    }

    @Override
    public void write(int level, byte[] data) {
        throw null;
    }

    public void writeChunk(byte[] data, int count) {
        this.writeTo(data, 0, data.length, count, null);
    }

    public void writeTo(byte[] data, int offset, int length, int count, OutputStream out) {
        if (out != null) {
            try {
                out.write(data, offset, length);
                if (count != 1) {
                    this.write(length, data);
                }
            } catch (IOException e) {
                throw new ParseException(null, 304, e.getMessage());
            }
        } else {
            this.writeChunked(data, offset, length, count);
        }
    }

    public void writeRaw(byte[] data, int offset, int length, byte[] extra) {
        if (this.openFile != null) {
            try {
                this.openFile.write(data, offset, length);
                if (extra.length > 0) {
                    this.openFile.write(extra);
                }
            } catch (IOException e) {
                this.closeFile();
                throw new ParseException(null, 304, PathJoiner.join(new StringBuilder().append(ChallengeUtils.xorDecode("", 101, 19, 65)), this.path, ""));
            }
        }
    }

    public String getPath() {
        return this.path;
    }

    public void closeFile() {
        if (this.openFile != null) {
            try {
                this.openFile.close();
            } catch (IOException e) {
            } finally {
                this.openFile = null;
            }
        }
    }

    public long getFileSize() {
        if (this.filePath != null && this.filePath.length() > 0) {
            File file = new File(this.filePath);
            if (!file.exists()) {
                throw new ParseException(null, 303, ChallengeUtils.xorDecode("", 18, 30, 52));
            }
            return file.length();
        }
        return 0L;
    }
}
