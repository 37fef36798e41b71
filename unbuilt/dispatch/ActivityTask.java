/*
 * Holds an Android Activity and a numeric kind so that a deferred Invocable can later pass that
 * activity to one of several static helpers and return the helper's result. Both fields are final,
 * so each instance always makes the same call.
 */
package dispatch;

import android.app.Activity;

import callback.Invocable;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.q;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class ActivityTask implements Invocable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 has no body, so it drops past the switch to q.d. Kinds 1 through 8 each have
        // their own branch. Any other value, negatives included, takes the default branch.
        switch (this.kind) {
            default: {
                return BrazeActivityLifecycleCallbackListener.e(this.activity);
            }
            case 8: {
                return BrazeActivityLifecycleCallbackListener.j(this.activity);
            }
            case 7: {
                return BrazeActivityLifecycleCallbackListener.c(this.activity);
            }
            case 6: {
                return BrazeActivityLifecycleCallbackListener.d(this.activity);
            }
            case 5: {
                return BrazeActivityLifecycleCallbackListener.a(this.activity);
            }
            case 4: {
                return BrazeInAppMessageManager.O(this.activity);
            }
            case 3: {
                return BrazeInAppMessageManager.H(this.activity);
            }
            case 2: {
                return BrazeInAppMessageManager.b0(this.activity);
            }
            case 1: {
                return q.b(this.activity);
            }
            case 0: 
        }
        return q.d(this.activity);
    }
}
