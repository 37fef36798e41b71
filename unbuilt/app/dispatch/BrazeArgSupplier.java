/*
 * Stores one argument with a kind so that a later Provider call can pass that argument to one of
 * nine functions. Kinds 0 to 7 pick fixed calls, and any other value falls to the last one. Both
 * fields are final, so each invocation repeats the same call with the same argument.
 */
package app.dispatch;

import com.braze.managers.g0_2;
import com.braze.storage.BannersDataStoreProvider;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.PushMaxDataStoreProvider;

import functions.Provider;

public final class BrazeArgSupplier implements Provider {
    public final int kind;
    public final Object argument;

    public BrazeArgSupplier(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.support.d_2.c(this.argument);
            case 1: return com.braze.support.d_2.d(this.argument);
            case 2: return com.braze.support.d_2.a(this.argument);
            case 3: return com.braze.support.d_2.b(this.argument);
            case 4: return g0_2.a(this.argument);
            case 5: return com.braze.requests.c_2.a(this.argument);
            // the companion methods are static, so they are reached through a typed null
            case 6: return ((BannersDataStoreProvider.Companion) null).a(this.argument);
            case 7: return ((ContentCardsDataStoreProvider.Companion) null).a(this.argument);
            // Any kind below 0 or above 7 reaches this call.
            default: return ((PushMaxDataStoreProvider.Companion) null).e(this.argument);
        }
    }
}
