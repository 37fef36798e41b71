/*
 * Holds connection settings in public fields whose setters refuse changes once locked is set and
 * turn null strings into empty ones. Changing the prefix or suffix recomputes combined through a
 * DeflateStream. Changing the mode can fill in a default port. Secure can only be switched on when
 * the detected socket version is supported.
 */
package app.text;

public class ConnectionSettings3 extends BaseReader {

    /**
     * While true, the checked setters throw ParseException with code 211; nothing in this class
     * sets it.
     */
    public boolean locked = false;
    /**
     * Normally derived by rebuildCombined, so a value stored through setCombined is replaced on
     * the next setPrefix or setSuffix call.
     */
    public String combined = "";
    public String name = "";
    public String suffix = "";
    public int port = 0;
    public int mode = 0;
    public String prefix = "";
    public boolean secure = false;
    public String label = "";
    public String extra = "";
    public boolean enabled = true;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionSettings3)) return false;
        ConnectionSettings3 that = (ConnectionSettings3) o;
        // All value fields except locked take part in the comparison.
        return this.combined.equals(that.combined)
                && this.name.equals(that.name)
                && this.suffix.equals(that.suffix)
                && this.prefix.equals(that.prefix)
                && this.label.equals(that.label)
                && this.extra.equals(that.extra)
                && this.secure == that.secure
                && this.port == that.port
                && this.mode == that.mode
                && this.enabled == that.enabled;
    }

    public String getPrefix() { return prefix; }
    public String getLabel() { return label; }
    public boolean isSecure() { return secure; }
    public int getMode() { return mode; }

    // Derives the combined value from prefix and suffix; cleared when both are empty.
    public final void rebuildCombined() {
        if (prefix.length() == 0 && suffix.length() == 0) {
            combined = "";
        } else {
            // The stream gets level 1 and a 65535 buffer before the prefix and suffix bytes are
            // written, encoded in the platform default charset.
            DeflateStream e = new DeflateStream(null, new Object());
            e.level = 1;
            e.bufferSize = 65535;
            e.write((prefix + "" + suffix).getBytes());
            try {
                // A ParseException from flushing is swallowed, so combined is then built from
                // whatever output holds.
                e.flush(2);
            } catch (ParseException ignored) {}
            combined = Strings.fromBytes(e.output);
        }
    }

    public String getCombined() { return combined; }
    public String getName() { return name; }
    public int getPort() { return port; }
    public String getSuffix() { return suffix; }

    public void setName(String name) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 53, 44, 44));
        // Null is stored as an empty string, as in the other checked string setters.
        this.name = name == null ? "" : name;
    }

    public void setSuffix(String suffixPart) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 97, 48, 79));
        this.suffix = suffixPart == null ? "" : suffixPart;
        this.rebuildCombined();
    }

    public void setCombined(String combined) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 0, 53, 17));
        this.combined = combined == null ? "" : combined;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrefix(String prefixPart) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 233, 44, 25));
        this.prefix = prefixPart == null ? "" : prefixPart;
        this.rebuildCombined();
    }

    public void setPort(int port) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 145, 44, 35));
        this.port = port;
    }

    public void setMode(int mode) {
        if (this.locked) throw new ParseException(null, 211, StringDecoder.xorDecode("", 189, 44, 84));
        this.mode = mode;
        // A default port is filled in only when none is set. With port 0, setMode(1) gives 80 and
        // setMode(2) gives 1080. A port already set, such as 8080, is kept, and mode 0 leaves the
        // port at 0.
        if (this.port == 0 && mode != 0) {
            this.port = mode == 1 ? 80 : 1080;
        }
    }

    public void setSecure(boolean secure) {
        // The version check runs before the lock check, so enabling secure on an unsupported
        // version fails with code 702 even when locked. setSecure(false) skips the version check.
        if (secure && !Strings.isVersionSupported(BaseSocket.detectedVersion)) {
            throw new ParseException(null, 702, StringDecoder.xorDecode("", 277, 71, 56));
        } else if (this.locked) {
            throw new ParseException(null, 211, StringDecoder.xorDecode("", 348, 50, 60));
        } else {
            this.secure = secure;
        }
    }
}
