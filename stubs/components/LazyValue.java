// Stand-in for Firebase's lazy component value under a renamed name: made on first get, then kept.
package components;

import java.util.function.Supplier;

public final class LazyValue {
    private final Supplier<?> factory;
    private Object value;

    public LazyValue(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
