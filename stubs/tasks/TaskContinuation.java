// Stand-in for Firebase's task Continuation under a renamed name.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
