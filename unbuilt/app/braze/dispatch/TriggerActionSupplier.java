/*
 * Defers one of two static calls on a stored trigger-action object: index 0 calls a, and any other
 * index calls b, each receiving the stored object.
 */
package app.braze.dispatch;

import callbacks.Producer;

public final class TriggerActionSupplier implements Producer {
    public final int index;
    public final com.braze.triggers.actions.c_2 manager;

    public TriggerActionSupplier(com.braze.triggers.actions.c_2 c2_, int i) {
        this.index = i;
        this.manager = c2_;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.triggers.actions.c_2.a(this.manager);
            default:
                return com.braze.triggers.actions.c_2.b(this.manager);
        }
    }
}
