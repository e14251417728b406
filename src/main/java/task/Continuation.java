package task;

/**
 * Work run when a Task completes; its result completes the next task.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult run(Task<TResult> task) throws Exception;
}
