/*
 * Passes one c_2 manager to a static helper from e_2, f_2 or i_2, selected by kind when invoke
 * runs, and returns its result.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.c_2;
import com.braze.managers.e_2;
import com.braze.managers.f_2;
import com.braze.managers.i_2;

public final class ManagerMultiTask implements Invocable {
    public final c_2 manager;
    public final int kind;

    public ManagerMultiTask(c_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 go to e_2.a and e_2.b, and kinds 2 and 3 go to f_2.b and f_2.c. Kind 4
        // goes to i_2.a and any other value goes to i_2.b.
        switch (this.kind) {
            default: {
                return i_2.b(this.manager);
            }
            case 4: {
                return i_2.a(this.manager);
            }
            case 3: {
                return f_2.c(this.manager);
            }
            case 2: {
                return f_2.b(this.manager);
            }
            case 1: {
                return e_2.b(this.manager);
            }
            case 0: 
        }
        return e_2.a(this.manager);
    }
}
