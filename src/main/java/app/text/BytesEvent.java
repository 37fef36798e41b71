package app.text;

import java.util.EventObject;

public class BytesEvent extends EventObject {
    public byte[] data;

    public BytesEvent(Object obj) {
        super(obj);
        this.data = null;
    }
}
