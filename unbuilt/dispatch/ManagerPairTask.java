/*
 * Holds an f0 manager and on invoke returns f0.a(manager) for kind 0 or f0.b(manager) for any
 * other kind.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.f0;

public final class ManagerPairTask implements Invocable {
    public final f0 manager;
    public final int kind;

    public ManagerPairTask(f0 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return f0.b(this.manager);
        }
        return f0.a(this.manager);
    }
}
