/*
 * Holds a Set and on invoke returns c0_2.a(set) for kind 0 or the SdkMetadataDataStoreProvider
 * companion's b(set) for any other kind. Only the reference is stored, so changes made to the set
 * before invoke are seen by the call.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.c0_2;
import com.braze.storage.SdkMetadataDataStoreProvider;

import java.util.Set;

public final class SetTask implements Invocable {
    public final Set set;
    public final int kind;

    public SetTask(Set set, int kind) {
        this.kind = kind;
        this.set = set;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return SdkMetadataDataStoreProvider.Companion.b(this.set);
        }
        return c0_2.a(this.set);
    }
}
