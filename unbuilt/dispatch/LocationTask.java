/*
 * Defers a call on one IBrazeLocation, returning the result of o_2.b or of the outgoing-event
 * a_2.b.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.o_2;
import com.braze.models.IBrazeLocation;
import com.braze.models.outgoing.event.a_2;

public final class LocationTask implements Invocable {
    public final IBrazeLocation location;
    public final int kind;

    public LocationTask(IBrazeLocation location, int kind) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Only kind 0 uses the manager o_2. Any other value uses a_2.b, and the location is passed
        // as stored, even if null.
        if (kind == 0) return o_2.b(this.location);
        return a_2.b(this.location);
    }
}
