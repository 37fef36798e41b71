/*
 * Defers one of four static calls on a stored handler: index 0 calls a, 1 calls c, 2 calls d, and
 * every other index calls b.
 */
package app.braze.suppliers;

import callbacks.Producer;

import com.braze.communication.dust.h_2;

public final class DustSupplier implements Producer {
    public final int index;
    public final h_2 hub;

    public DustSupplier(h_2 suspendHandler, int i) {
        this.index = i;
        this.hub = suspendHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return h_2.a(this.hub);
            case 1:
                return h_2.c(this.hub);
            case 2:
                return h_2.d(this.hub);
            default:
                return h_2.b(this.hub);
        }
    }
}
