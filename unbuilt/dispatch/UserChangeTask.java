/*
 * Defers a call on one BrazeUserChangeEvent and returns its result, from either the i_2 manager or
 * BrazeInAppMessageManager.
 */
package dispatch;

import callback.Invocable;
import com.braze.events.BrazeUserChangeEvent;
import com.braze.managers.i_2;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class UserChangeTask implements Invocable {
    public final BrazeUserChangeEvent event;
    public final int kind;

    public UserChangeTask(BrazeUserChangeEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Case 0 has no body, so it falls past the switch to i_2.a. Kind 1 calls i_2.b, and values
        // such as 2 or -1 take the default BrazeInAppMessageManager.z.
        switch (this.kind) {
            default: {
                return BrazeInAppMessageManager.z(this.event);
            }
            case 1: {
                return i_2.b(this.event);
            }
            case 0: 
        }
        return i_2.a(this.event);
    }
}
