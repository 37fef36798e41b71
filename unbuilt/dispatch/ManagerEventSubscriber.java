/*
 * Event subscriber bound to one f0 manager. Each delivered event is cast to the type its kind
 * expects and passed with the manager to the matching f0.a overload. Several instances with
 * different kinds can share one manager, each handling one event type.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.d_2;
import com.braze.events.internal.j;
import com.braze.events.internal.k_2;
import com.braze.events.internal.q;
import com.braze.events.internal.r_2;
import com.braze.managers.f0;

public final class ManagerEventSubscriber implements IEventSubscriber {
    public final f0 manager;
    public final int kind;

    public ManagerEventSubscriber(f0 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object object) {
        // Kind 0 falls through to the r_2 overload, 1 takes q, 2 takes k_2, 3 takes j, and any
        // other value takes d_2. A payload of another type fails the cast.
        switch (this.kind) {
            default: {
                f0.a(this.manager, (d_2)object);
                return;
            }
            case 3: {
                f0.a(this.manager, (j)object);
                return;
            }
            case 2: {
                f0.a(this.manager, (k_2)object);
                return;
            }
            case 1: {
                f0.a(this.manager, (q)object);
                return;
            }
            case 0: 
        }
        f0.a(this.manager, (r_2)object);
    }
}
