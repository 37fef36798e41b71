/*
 * Defers one static call on a held BrazeGeofence and returns its result, either from the geofence
 * manager or from the storage class v0_2.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;
import com.braze.storage.v0_2;

public final class GeofenceTask implements Invocable {
    public final BrazeGeofence geofence;
    public final int kind;

    public GeofenceTask(BrazeGeofence geofence, int kind) {
        this.kind = kind;
        this.geofence = geofence;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Only an exact 0 takes BrazeGeofenceManager.k. Any other kind, including negatives, uses
        // v0_2.a.
        if (kind == 0) return BrazeGeofenceManager.k(this.geofence);
        return v0_2.a(this.geofence);
    }
}
