/*
 * Runnable that applies a continuation to a task and settles the completion source with the
 * outcome. The returned value becomes the result, a CancellationException cancels the source, and
 * any other exception becomes its error.
 */
package task;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {

    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;

    public ContinuationRunnable(TaskCompletionSource completionSource, Continuation continuation, Task task) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Object result = continuation.run(task);
            completionSource.setResult(result);
        } catch (CancellationException exception) {
            completionSource.cancel();
        } catch (Exception e) {
            completionSource.setError(e);
        }
    }
}
