package app.text;

public class VersionTriple {
    public int major;
    public int minor;
    public int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
