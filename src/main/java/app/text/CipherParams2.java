package app.text;

/**
 * Holder of ten integer values.
 */
public class CipherParams2 {
    public int width;
    public int height;
    public int depth;
    public int offsetX;
    public int offsetY;
    public int stride;
    public int pitch;
    public int bias;
    public int scale;
    public int shift;

    /** Default no-arg constructor for filling in later. */
    public CipherParams2() {
    }

    /**
     * Sets all ten values in field order.
     */
    public CipherParams2(int w, int h, int d, int ox, int oy, int sx, int sy, int px, int py, int pz) {
        width = w;
        height = h;
        depth = d;
        offsetX = ox;
        offsetY = oy;
        stride = sx;
        pitch = sy;
        bias = px;
        scale = py;
        shift = pz;
    }
}
