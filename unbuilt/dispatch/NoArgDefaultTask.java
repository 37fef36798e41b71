/*
 * Maps a single integer kind to one parameterless static call or constructor and returns what it
 * produces, so one class covers many argument-free deferred actions. Only the kind is stored, so
 * instances with equal kinds behave the same. Branches that construct an object return a new one
 * on every invoke. Results come from unrelated classes, so each caller must know which type its
 * kind yields.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.q;
import com.braze.managers.r_2;
import com.braze.managers.s_2;
import com.braze.managers.t0_2;
import com.braze.managers.t_2;
import com.braze.managers.u0_2;
import com.braze.managers.u_2;
import com.braze.managers.v_2;
import com.braze.managers.w0_2;
import com.braze.managers.w_2;
import com.braze.managers.y_2;
import com.braze.models.Banner;
import com.braze.models.FeatureFlag;
import com.braze.models.a_2;
import com.braze.models.p_2;
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface;
import provider.IndexedProvider;
import supplier.IndexedSupplier;

public final class NoArgDefaultTask implements Invocable {
    public final int kind;

    /**
     * The kind is not range-checked. An unlisted value is accepted and only shows up as the
     * default branch when invoke runs.
     */
    public NoArgDefaultTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reaches q.o after the switch and kinds 1 through 28 have their own branches.
        // Every other value, such as 29 or -1, builds an IndexedProvider.
        switch (this.kind) {
            default: {
                // A new IndexedProvider with argument 4 is built per call, so two invokes return
                // distinct objects.
                return new IndexedProvider(4);
            }
            case 28: {
                // The int is boxed to an Integer because invoke returns Object. Callers must unbox
                // it as Integer; casting to Long would fail.
                return 33554432;
            }
            case 27: {
                return BannerJavascriptInterface.d();
            }
            case 26: {
                return BannerJavascriptInterface.f();
            }
            case 25: {
                return BannerJavascriptInterface.g();
            }
            case 24: {
                return p_2.b();
            }
            case 23: {
                return a_2.b();
            }
            case 22: {
                return a_2.a();
            }
            case 21: {
                return FeatureFlag.d();
            }
            case 20: {
                return Banner.b();
            }
            case 19: {
                // As with the default branch, each invoke constructs a fresh IndexedSupplier with
                // argument 1.
                return new IndexedSupplier(1);
            }
            case 18: {
                return y_2.a();
            }
            case 17: {
                return w0_2.b();
            }
            case 16: {
                return w0_2.a();
            }
            case 15: {
                return w_2.a();
            }
            case 14: {
                return w_2.g();
            }
            case 13: {
                return w_2.i();
            }
            case 12: {
                return v_2.c();
            }
            case 11: {
                return v_2.b();
            }
            case 10: {
                return v_2.e();
            }
            case 9: {
                return v_2.j();
            }
            case 8: {
                return v_2.m();
            }
            case 7: {
                return u0_2.a();
            }
            case 6: {
                return u_2.a();
            }
            case 5: {
                return t0_2.b();
            }
            case 4: {
                return t_2.a();
            }
            case 3: {
                return s_2.a();
            }
            case 2: {
                return r_2.d();
            }
            case 1: {
                return r_2.c();
            }
            case 0: 
        }
        return q.o();
    }
}
