/*
 * Continuation that defers the wrapped continuation to an executor. run schedules a
 * ContinuationRunnable for the given task and returns null at once; the real outcome arrives later
 * through the completion source. If execute throws, the source is faulted with the exception
 * wrapped in a WrappedException.
 */
package task;

import java.util.concurrent.Executor;

public class ExecutorContinuation implements Continuation {

    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Executor executor;

    public ExecutorContinuation(Task task, TaskCompletionSource completionSource, Continuation continuation, Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object run(Task task) throws java.lang.Exception {
        final TaskCompletionSource tcs = completionSource;
        final Continuation cont = continuation;
        final Executor ex = executor;
        try {
            ex.execute(new ContinuationRunnable(tcs, cont, task));
        } catch (Exception e) {
            tcs.setError(new WrappedException(e));
        }

        return null;
    }
}
