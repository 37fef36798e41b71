/*
 * Supplies objects from static zero-argument calls, picked by the index given at construction. No
 * argument is stored, so the result depends only on the index and on what each static method
 * returns. Index 28 is the one branch that allocates here, building a new IndexedProvider(0) on
 * every invoke. Any index other than 0 to 28 falls to the coroutine scope call.
 */
package app.braze.suppliers;

import callbacks.Producer;

import com.braze.communication.dust.g_2;
import com.braze.communication.dust.h_2;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.configuration.e_2;
import com.braze.coroutine.BrazeCoroutineScope;
import com.braze.triggers.actions.c_2;
import com.braze.triggers.actions.f_2;

import providers.IndexedProvider;

public final class BrazeInitSupplier implements Producer {
    /**
     * Fixed at construction; values 0 to 28 map to distinct calls and anything else, including
     * negative values, behaves like the default.
     */
    public final int index;

    public BrazeInitSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return g_2.b();
            case 1:
                return g_2.c();
            case 2:
                return g_2.e();
            case 3:
                return h_2.a();
            case 4:
                return c_2.b();
            case 5:
                return c_2.d();
            case 6:
                return c_2.c();
            case 7:
                return f_2.b();
            case 8:
                return BrazeConfigurationProvider.l();
            case 9:
                return BrazeConfigurationProvider.t();
            case 10:
                return BrazeConfigurationProvider.k();
            case 11:
                return BrazeConfigurationProvider.o();
            case 12:
                return BrazeConfigurationProvider.i();
            case 13:
                return BrazeConfigurationProvider.s();
            case 14:
                return BrazeConfigurationProvider.u();
            case 15:
                return BrazeConfigurationProvider.p();
            case 16:
                return BrazeConfigurationProvider.h();
            case 17:
                return BrazeConfigurationProvider.j();
            case 18:
                return BrazeConfigurationProvider.g();
            case 19:
                return BrazeConfigurationProvider.q();
            case 20:
                return BrazeConfigurationProvider.n();
            case 21:
                return BrazeConfigurationProvider.m();
            case 22:
                return CachedConfigurationProvider.e();
            case 23:
                return CachedConfigurationProvider.a();
            case 24:
                return RuntimeAppConfigurationProvider.b();
            case 25:
                return e_2.b();
            case 26:
                return com.braze.triggers.config.b_2.b();
            case 27:
                return com.braze.triggers.config.c_2.b();
            case 28:
                // A new instance per invoke, so callers that need one shared instance must cache
                // the result themselves.
                return new IndexedProvider(0);
            default:
                return BrazeCoroutineScope.a();
        }
    }
}
