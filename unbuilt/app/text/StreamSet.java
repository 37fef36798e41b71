package app.text;

public class StreamSet extends BaseReader {
    public DataBuffer inputBuffer;
    public DataBuffer outputBuffer;
    public DataBuffer tempBuffer;
    public DataBuffer historyBuffer;
    public DataBuffer scratchBuffer;
    public DataBuffer spillBuffer;
    public DataBuffer windowBuffer;

    public void reset() {
        this.inputBuffer.clear();
        this.outputBuffer.clear();
        this.tempBuffer.clear();
        this.scratchBuffer.clear();
        this.historyBuffer.clear();
        this.windowBuffer.clear();
        this.spillBuffer.clear();
    }

    public StreamSet() {
        this.inputBuffer = new DataBuffer();
        this.outputBuffer = new DataBuffer();
        this.tempBuffer = new DataBuffer();
        this.scratchBuffer = new DataBuffer();
        this.historyBuffer = new DataBuffer();
        this.windowBuffer = new DataBuffer();
        this.spillBuffer = new DataBuffer();
    }
}
