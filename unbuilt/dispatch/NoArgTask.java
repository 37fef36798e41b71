/*
 * Chooses, by the kind given at construction, one no-argument static method of i_2, m_2, o_2 or q,
 * and on invoke calls it and returns the result. Only the kind is stored, so equal kinds always
 * make the same call. New kinds must take an unused case value, because any unlisted value already
 * means the default q.n call.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.i_2;
import com.braze.managers.m_2;
import com.braze.managers.o_2;
import com.braze.managers.q;

public final class NoArgTask implements Invocable {
    public final int kind;

    /**
     * There is no range check. Negative or too-large kinds are accepted and resolve to the default
     * branch.
     */
    public NoArgTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 call i_2 methods, with 0 reaching i_2.c by falling past the switch. Kinds 6
        // and 7 call m_2, 8 to 12 call o_2, and 13 to 28 call q. For example, kind 12 calls o_2.b,
        // kind 13 calls q.t and kind 30 calls q.n.
        switch (this.kind) {
            default: {
                return q.n();
            }
            case 28: {
                return q.a();
            }
            case 27: {
                return q.g();
            }
            case 26: {
                return q.y();
            }
            case 25: {
                return q.v();
            }
            case 24: {
                return q.q();
            }
            case 23: {
                return q.s();
            }
            case 22: {
                return q.c();
            }
            case 21: {
                return q.z();
            }
            case 20: {
                return q.k();
            }
            case 19: {
                return q.j();
            }
            case 18: {
                return q.i();
            }
            case 17: {
                return q.h();
            }
            case 16: {
                return q.m();
            }
            case 15: {
                return q.e();
            }
            case 14: {
                return q.f();
            }
            case 13: {
                return q.t();
            }
            case 12: {
                return o_2.b();
            }
            case 11: {
                return o_2.a();
            }
            case 10: {
                return o_2.f();
            }
            case 9: {
                return o_2.e();
            }
            case 8: {
                return o_2.c();
            }
            case 7: {
                return m_2.c();
            }
            case 6: {
                return m_2.b();
            }
            case 5: {
                return i_2.d();
            }
            case 4: {
                return i_2.g();
            }
            case 3: {
                return i_2.f();
            }
            case 2: {
                return i_2.i();
            }
            case 1: {
                return i_2.k();
            }
            case 0: 
        }
        return i_2.c();
    }
}
