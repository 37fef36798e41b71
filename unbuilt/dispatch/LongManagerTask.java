/*
 * Holds a long value and an m_2 manager, and on invoke passes both, value first, to a static m_2
 * helper.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.m_2;

public final class LongManagerTask implements Invocable {
    public final long value;
    public final m_2 manager;
    public final int kind;

    public LongManagerTask(long value, m_2 manager, int kind) {
        this.kind = kind;
        this.value = value;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls m_2.b. Any nonzero kind calls m_2.a with the same arguments.
        if (this.kind != 0) {
            return m_2.a(this.value, this.manager);
        }
        return m_2.b(this.value, this.manager);
    }
}
