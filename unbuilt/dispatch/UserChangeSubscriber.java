/*
 * Event subscriber tied to one i_2 manager. It casts each payload to the event type its kind
 * expects and passes it with the manager to the matching i_2.a overload. Instances with different
 * kinds can share one manager, each handling a single event type.
 */
package dispatch;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.internal.b_2;
import com.braze.events.internal.c_2;
import com.braze.events.internal.d_2;
import com.braze.events.internal.q;
import com.braze.managers.i_2;

public final class UserChangeSubscriber implements IEventSubscriber {
    public final i_2 manager;
    public final int kind;

    public UserChangeSubscriber(i_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object object) {
        // Kind 0 reaches the events q overload after the switch, 1 takes c_2, 2 takes b_2, 3 takes
        // the public BrazeUserChangeEvent and any other value takes d_2. A payload of another type
        // fails the cast.
        switch (this.kind) {
            default: {
                i_2.a(this.manager, (d_2)object);
                return;
            }
            case 3: {
                i_2.a(this.manager, (BrazeUserChangeEvent)object);
                return;
            }
            case 2: {
                i_2.a(this.manager, (b_2)object);
                return;
            }
            case 1: {
                i_2.a(this.manager, (c_2)object);
                return;
            }
            case 0: 
        }
        i_2.a(this.manager, (q)object);
    }
}
