/*
 * Binds a BrazeGeofenceManager to a kind so that invoke can run one of four static manager methods
 * on it and return the result.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.BrazeGeofenceManager;

public final class GeofenceManagerTask implements Invocable {
    public final int kind;
    public final BrazeGeofenceManager manager;

    public GeofenceManagerTask(BrazeGeofenceManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls out to o, 1 selects a, and 2 selects q. Every other value, for example 3 or
        // -1, selects s.
        switch (this.kind) {
            default: {
                return BrazeGeofenceManager.s(this.manager);
            }
            case 2: {
                return BrazeGeofenceManager.q(this.manager);
            }
            case 1: {
                return BrazeGeofenceManager.a(this.manager);
            }
            case 0: 
        }
        return BrazeGeofenceManager.o(this.manager);
    }
}
