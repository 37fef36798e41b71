// Stand-in for Firebase's Task under a renamed name: a finished task's result, or its failure
// rethrown as the given type.
package tasks;

public abstract class PendingTask {
    public abstract <X extends Throwable> Object getResult(Class<X> failureType) throws X;
}
