/*
 * Lets a Provider invocation run one of thirty static calls that take no arguments, chosen by the
 * kind fixed in the constructor. No other input is captured, so the call made depends only on
 * kind.
 */
package app.dispatch;

import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.w_2;

import functions.Provider;

public final class BrazeUtilSupplier implements Provider {
    /**
     * Values 0 to 28 map one to one onto the cases below; any other value, negative included,
     * falls to the default call.
     */
    public final int kind;

    public BrazeUtilSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The chosen call is made again on every invoke; nothing is stored here, so repeated
        // invocations return whatever that call returns each time.
        switch (this.kind) {
            case 0: return ReflectionUtils.c();
            case 1: return ReflectionUtils.a();
            case 2: return StringUtils.a();
            case 3: return ValidationUtils.h();
            case 4: return ValidationUtils.l();
            case 5: return ValidationUtils.d();
            case 6: return ValidationUtils.j();
            case 7: return ValidationUtils.f();
            case 8: return ValidationUtils.g();
            case 9: return WebContentUtils.f();
            case 10: return WebContentUtils.k();
            case 11: return WebContentUtils.d();
            case 12: return com.braze.support.c_2.a();
            case 13: return com.braze.support.d_2.d();
            case 14: return com.braze.support.d_2.c();
            case 15: return com.braze.support.d_2.b();
            case 16: return com.braze.support.d_2.a();
            case 17: return com.braze.support.n_2.a();
            case 18: return com.braze.support.o_2.c();
            case 19: return com.braze.support.o_2.b();
            case 20: return com.braze.support.r_2.b();
            case 21: return com.braze.support.r_2.a();
            case 22: return w_2.a();
            case 23: return com.braze.communication.e_2.a();
            case 24: return com.braze.communication.e_2.b();
            case 25: return com.braze.communication.g_2.a();
            case 26: return com.braze.communication.g_2.b();
            case 27: return com.braze.communication.dust.c_2.a();
            case 28: return com.braze.communication.dust.g_2.a();
            // Reached by kind 29 or by any value outside 0 to 28, such as -1.
            default: return com.braze.communication.dust.g_2.d();
        }
    }
}
