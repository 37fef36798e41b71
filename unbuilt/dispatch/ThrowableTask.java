/*
 * Holds a Throwable and on invoke returns q.b(throwable) for kind 0 or Braze.G(throwable) for any
 * other kind. The manager q.b name also takes an Activity or a String elsewhere, so the overload
 * depends on the declared field type.
 */
package dispatch;

import callback.Invocable;
import com.braze.Braze;
import com.braze.managers.q;

public final class ThrowableTask implements Invocable {
    public final Throwable throwable;
    public final int kind;

    public ThrowableTask(Throwable throwable, int kind) {
        this.kind = kind;
        this.throwable = throwable;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return Braze.G(this.throwable);
        }
        return q.b(this.throwable);
    }
}
