package braze.tasks;

import com.braze.requests.d_2;

import functional.Invokable;

/**
 * Deferred call on one argument. Kind 0 goes to the communication handler, and any other kind goes
 * to the requests handler.
 */
public final class SingleArgTask implements Invokable {
    public final int kind;
    public final com.braze.requests.util.c_2 argument;

    public SingleArgTask(com.braze.requests.util.c_2 argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.communication.b_2.a(argument);
            default:
                return d_2.a(argument);
        }
    }
}
