package app.braze.dispatch;

import callbacks.Producer;

import com.braze.triggers.managers.f_2;

/**
 * Defers a static call on a stored trigger event: indexes 0 to 3 each pick a fixed method, and
 * every other index calls f_2.e.
 */
public final class TriggerEventSupplier implements Producer {
    public final int index;
    public final com.braze.triggers.events.b_2 event;

    public TriggerEventSupplier(com.braze.triggers.events.b_2 triggerEvent, int i) {
        this.index = i;
        this.event = triggerEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.triggers.actions.c_2.c(this.event);
            case 1:
                return com.braze.triggers.actions.c_2.d(this.event);
            case 2:
                return f_2.b(this.event);
            case 3:
                return f_2.c(this.event);
            default:
                return f_2.e(this.event);
        }
    }
}
