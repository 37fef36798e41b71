/*
 * Pairs an untyped payload with a long so that invoke can cast the payload to the receiver type
 * its kind expects and pass both to a static helper.
 */
package dispatch;

import callback.Invocable;
import com.braze.Braze;
import com.braze.managers.f0;
import com.braze.storage.a1_2;

import java.util.Map;

public final class LongArgTask implements Invocable {
    public final Object payload;
    public final long longArg;
    public final int kind;

    public LongArgTask(int kind, long value, Object object) {
        this.kind = kind;
        this.payload = object;
        this.longArg = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Kind 0 needs an f0 payload, 1 a Braze instance, and any other kind a Map.Entry. The cast
        // is unchecked, so a mismatch fails when invoke runs, not at construction.
        if (kind == 0) return f0.a((f0)this.payload, this.longArg);
        if (kind == 1) return Braze.U0((Braze)this.payload, this.longArg);
        return a1_2.a((Map.Entry)this.payload, this.longArg);
    }
}
