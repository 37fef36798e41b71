/*
 * Defers one of seven static q methods on a held q instance. invoke picks the method by kind and
 * returns its result.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.q;

public final class QueueTask implements Invocable {
    public final q queue;
    public final int kind;

    public QueueTask(q queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reaches q.c after the switch, 1 goes to q.d, 2 to q.b, 3 to q.f, 4 to q.e and 5
        // to q.g. Anything else, for example 6, goes to q.a.
        switch (this.kind) {
            default: {
                return q.a(this.queue);
            }
            case 5: {
                return q.g(this.queue);
            }
            case 4: {
                return q.e(this.queue);
            }
            case 3: {
                return q.f(this.queue);
            }
            case 2: {
                return q.b(this.queue);
            }
            case 1: {
                return q.d(this.queue);
            }
            case 0: 
        }
        return q.c(this.queue);
    }
}
