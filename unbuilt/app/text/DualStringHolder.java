/*
 * Holds two strings in the DataBuffers left and right together with a mode and a width, and the
 * getters return each buffer's current text. The no-argument constructor sets width 0 and mode 2
 * without writing either buffer.
 */
package app.text;

/**
 * 双字符串保存类
 */
public class DualStringHolder extends BaseReader {

    public DataBuffer left = new DataBuffer();

    public int mode;

    public int width;

    public String getRight() {
        return right.buf.toString();
    }

    public String getLeft() {
        return left.buf.toString();
    }

    public DataBuffer right = new DataBuffer();

    public DualStringHolder(String from, String to, int mode, int width) {
        this.left.setString(from);
        this.right.setString(to);
        this.width = width;
        this.mode = mode;
    }

    public DualStringHolder() {
        super();
        width = 0;
        mode = 2;
    }

}
