/*
 * Producer side of a Task. Each method completes the task it owns, and a second completion by any
 * of the three throws IllegalStateException.
 */
package task;

/**
 * Completes its task once: with a result, an error or a cancellation.
 */
public class TaskCompletionSource<TResult> {
    public final Task<TResult> task = new Task<TResult>();

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        // The error is stored by hand under the task's lock. The completed flag, the error and a
        // reset errorObserved are all set before notifyAll wakes waiters and runContinuations is
        // called, so both see the error.
        synchronized (task.lock) {
            if (task.completed) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            task.completed = true;
            task.error = error;
            task.errorObserved = false;
            task.lock.notifyAll();
            task.runContinuations();
        }
    }

    public void cancel() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }
}
