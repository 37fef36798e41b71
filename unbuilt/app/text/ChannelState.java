package app.text;

public class ChannelState {
    public RangeSet buffer = new RangeSet();
    public long offset = 0;
    public long length = 0;
    public boolean closed = false;
    public boolean eof = false;
    public int mode = 0;
    public long position = 0;
    public RangeTable listener = null;
    public AckManager owner;

    public ChannelState(AckManager owner) {
        this.owner = owner;
    }
}
