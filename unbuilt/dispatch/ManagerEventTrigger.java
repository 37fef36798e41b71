/*
 * Links a b0_2 manager to events: trigger casts each payload by kind and hands it with the manager
 * to the matching static b0_2.a overload.
 */
package dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.h_2;
import com.braze.events.internal.o_2;
import com.braze.managers.b0_2;

public final class ManagerEventTrigger implements IEventSubscriber {
    public final b0_2 manager;
    public final int kind;

    public ManagerEventTrigger(b0_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object object) {
        // Kinds 0, 1 and 2 select the a0_2, events b0_2 and o_2 overloads, and any other value
        // uses h_2.
        int kind = this.kind;
        if (kind == 0) {
            b0_2.a(this.manager, (a0_2)object);
            return;
        }
        if (kind == 1) {
            // The fully qualified name is needed because the events package has its own b0_2
            // class, which clashes with the imported manager.
            b0_2.a(this.manager, (com.braze.events.internal.b0_2)object);
            return;
        }
        if (kind == 2) {
            b0_2.a(this.manager, (o_2)object);
            return;
        }
        b0_2.a(this.manager, (h_2)object);
    }
}
