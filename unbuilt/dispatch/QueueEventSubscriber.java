/*
 * Links a q manager to three event types: trigger casts the payload by kind and passes it with the
 * manager to the matching static q.a overload.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.s_2;
import com.braze.events.internal.u_2;
import com.braze.events.internal.v_2;
import com.braze.managers.q;

public final class QueueEventSubscriber implements IEventSubscriber {
    public final q queue;
    public final int kind;

    public QueueEventSubscriber(q queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final void trigger(Object object) {
        // Kind 0 expects an s_2 event, 1 a u_2 and any other value a v_2. The nested test checks 0
        // first, then 1.
        if (this.kind != 0) {
            if (this.kind != 1) {
                q.a(this.queue, (v_2)object);
                return;
            }
            q.a(this.queue, (u_2)object);
            return;
        }
        q.a(this.queue, (s_2)object);
    }
}
