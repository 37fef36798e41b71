/*
 * Defers a call on one FeatureFlag to a static helper chosen by kind, and returns that helper's
 * result unchanged. The flag is passed through as stored, so a null flag reaches the helper as
 * given.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.f0;
import com.braze.models.FeatureFlag;
import com.braze.models.outgoing.event.a_2;
import com.braze.storage.FeatureFlagsDataStoreProvider;

public final class FeatureFlagTask implements Invocable {
    public final FeatureFlag flag;
    public final int kind;

    public FeatureFlagTask(FeatureFlag flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls through to f0.a after the switch. Kinds 1 to 5 have their own branches. Any
        // other value reaches the FeatureFlagsDataStoreProvider companion call.
        switch (this.kind) {
            default: {
                return FeatureFlagsDataStoreProvider.Companion.b(this.flag);
            }
            case 5: {
                return a_2.b(this.flag);
            }
            case 4: {
                return FeatureFlag.a(this.flag);
            }
            case 3: {
                return FeatureFlag.b(this.flag);
            }
            case 2: {
                return FeatureFlag.c(this.flag);
            }
            case 1: {
                return FeatureFlag.e(this.flag);
            }
            case 0: 
        }
        return f0.a(this.flag);
    }
}
