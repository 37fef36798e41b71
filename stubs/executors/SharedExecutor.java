// Stand-in for Firebase's shared executor under a renamed name: runs each task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public enum SharedExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
