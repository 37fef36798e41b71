/*
 * Pairs a String with a long and on invoke returns t0_2.b for kind 0 or BrazeUser.Y for any other
 * kind, passing text then value.
 */
package dispatch;

import callback.Invocable;
import com.braze.BrazeUser;
import com.braze.managers.t0_2;

public final class StringLongTask implements Invocable {
    public final long longArg;
    public final String text;
    public final int kind;

    /**
     * Parameters arrive as value, text, kind, while the calls take text before value, so callers
     * must follow this constructor's order.
     */
    public StringLongTask(long value, String text, int kind) {
        this.kind = kind;
        this.text = text;
        this.longArg = value;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return BrazeUser.Y(this.text, this.longArg);
        }
        return t0_2.b(this.text, this.longArg);
    }
}
