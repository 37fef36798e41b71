/*
 * Event subscriber that passes each delivered event, with the held b1_2 manager, to the matching
 * static b1_2.a overload.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.q;
import com.braze.events.internal.t_2;
import com.braze.managers.b1_2;

public final class BrazeEventTrigger implements IEventSubscriber {
    public final b1_2 manager;
    public final int kind;

    public BrazeEventTrigger(b1_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object object) {
        // Kind 0 casts the payload to the events q type and any nonzero kind casts it to t_2. A
        // payload of the other type fails the cast.
        if (this.kind != 0) {
            b1_2.a(this.manager, (t_2)object);
            return;
        }
        b1_2.a(this.manager, (q)object);
    }
}
