/*
 * Selects, by a kind fixed at construction, one parameterless static method from b0_2, b1_2, c0_2,
 * c1_2, f0, g0_2 or i_2, calls it on invoke and returns its result. No receiver or argument is
 * held, so instances with the same kind behave identically and can be reused. Kinds are grouped in
 * ascending runs by owning class.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.b0_2;
import com.braze.managers.b1_2;
import com.braze.managers.c0_2;
import com.braze.managers.c1_2;
import com.braze.managers.f0;
import com.braze.managers.g0_2;
import com.braze.managers.i_2;

public final class NoArgManagerTask implements Invocable {
    public final int kind;

    /**
     * The kind is stored unchecked. A value outside 0 to 28 is only noticed as the i_2.b call in
     * the default branch.
     */
    public NoArgManagerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 call b0_2, 2 to 7 call b1_2, 8 and 9 call c0_2, 10 to 15 call c1_2, 16 to
        // 18 call f0, and 19 to 28 call g0_2. Kind 0 reaches b0_2.b by dropping past the switch.
        // For example, kind 12 calls c1_2.c and kind 29 calls i_2.b.
        switch (this.kind) {
            default: {
                return i_2.b();
            }
            case 28: {
                return g0_2.g();
            }
            case 27: {
                return g0_2.f();
            }
            case 26: {
                return g0_2.k();
            }
            case 25: {
                return g0_2.j();
            }
            case 24: {
                return g0_2.e();
            }
            case 23: {
                return g0_2.b();
            }
            case 22: {
                return g0_2.d();
            }
            case 21: {
                return g0_2.i();
            }
            case 20: {
                return g0_2.h();
            }
            case 19: {
                return g0_2.c();
            }
            case 18: {
                return f0.d();
            }
            case 17: {
                return f0.b();
            }
            case 16: {
                return f0.g();
            }
            case 15: {
                return c1_2.f();
            }
            case 14: {
                return c1_2.e();
            }
            case 13: {
                return c1_2.d();
            }
            case 12: {
                return c1_2.c();
            }
            case 11: {
                return c1_2.b();
            }
            case 10: {
                return c1_2.a();
            }
            case 9: {
                return c0_2.b();
            }
            case 8: {
                return c0_2.a();
            }
            case 7: {
                return b1_2.f();
            }
            case 6: {
                return b1_2.e();
            }
            case 5: {
                return b1_2.b();
            }
            case 4: {
                return b1_2.h();
            }
            case 3: {
                return b1_2.d();
            }
            case 2: {
                return b1_2.j();
            }
            case 1: {
                return b0_2.e();
            }
            case 0: 
        }
        return b0_2.b();
    }
}
