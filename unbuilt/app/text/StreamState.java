package app.text;

public class StreamState {
    public CommandBuilder header = new CommandBuilder();
    public DataBuffer keys = new DataBuffer();
    public DataBuffer values = new DataBuffer();
}
