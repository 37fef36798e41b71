/*
 * Holds one o_2 event and on invoke returns either g_2.a or b0_2.a applied to it.
 */
package dispatch;

import callback.Invocable;
import com.braze.events.internal.o_2;
import com.braze.managers.b0_2;
import com.braze.requests.framework.g_2;

public final class EventTask implements Invocable {
    public final o_2 event;
    public final int kind;

    public EventTask(o_2 event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches b0_2.a. Every other value, including negatives, selects g_2.a.
        if (this.kind != 0) {
            return g_2.a(this.event);
        }
        return b0_2.a(this.event);
    }
}
