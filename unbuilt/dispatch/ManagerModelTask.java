/*
 * Defers one of five static v_2 calls on a held n_2 model and returns the result. The call is
 * fixed by the kind given at construction.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.v_2;
import com.braze.models.n_2;

public final class ManagerModelTask implements Invocable {
    public final int kind;
    public final n_2 model;

    public ManagerModelTask(n_2 model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reaches v_2.b after the switch, 1 goes to v_2.e, 2 to v_2.a and 3 to v_2.c. Any
        // other value, for example 4, goes to v_2.d.
        switch (this.kind) {
            default: {
                return v_2.d(this.model);
            }
            case 3: {
                return v_2.c(this.model);
            }
            case 2: {
                return v_2.a(this.model);
            }
            case 1: {
                return v_2.e(this.model);
            }
            case 0: 
        }
        return v_2.b(this.model);
    }
}
