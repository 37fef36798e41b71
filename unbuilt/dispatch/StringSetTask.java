/*
 * Carries two loosely typed arguments plus a boolean. For each kind, invoke casts them to the
 * parameter types of one of four static helpers and returns its result. The first argument is
 * typed Serializable so that it can hold either a String or a Throwable, since both implement it.
 * The casts are unchecked, so whoever constructs the task must supply types that match the kind.
 */
package dispatch;

import callback.Invocable;
import com.braze.Braze;
import com.braze.managers.b0_2;
import com.braze.models.outgoing.event.a_2;
import com.braze.models.q;

import java.io.Serializable;
import java.util.Set;

public final class StringSetTask implements Invocable {
    public final Serializable firstArg;
    public final Object secondArg;
    public final boolean booleanArg;
    public final int kind;

    /**
     * Shortcut constructor fixed to kind 0, the two-String form that invoke hands to b0_2.a.
     */
    public StringSetTask(String first, String second, boolean flag) {
        this.kind = 0;
        this.firstArg = first;
        this.secondArg = second;
        this.booleanArg = flag;
    }

    /**
     * General constructor. The kind decides how firstArg and secondArg are cast later, so a wrong
     * pairing only fails inside invoke.
     */
    public StringSetTask(Serializable serializable, Object object, boolean flag, int kind) {
        this.kind = kind;
        this.firstArg = serializable;
        this.secondArg = object;
        this.booleanArg = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls b0_2.a with the boolean first, then both strings. Kind 1 passes a Throwable
        // and a models q, and kind 2 a String and a Set. Any other value passes a String and a
        // Braze instance.
        switch (this.kind) {
            default: {
                return Braze.H0((String)this.firstArg, (Braze)this.secondArg, this.booleanArg);
            }
            case 2: {
                return Braze.j((String)this.firstArg, (Set)this.secondArg, this.booleanArg);
            }
            case 1: {
                return a_2.b((Throwable)this.firstArg, (q)this.secondArg, this.booleanArg);
            }
            case 0: 
        }
        return b0_2.a(this.booleanArg, (String)this.firstArg, (String)this.secondArg);
    }
}
