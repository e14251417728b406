package task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task<TResult> {

    /**
     * Executor that runs continuations inline on the calling thread, handing them to the I/O pool
     * when they are nested too deeply.
     */
    public static final Executor IMMEDIATE_EXECUTOR;

    public static Task<?> EMPTY;

    public static Task<Boolean> TRUE_TASK;

    public static Task<Boolean> FALSE_TASK;

    static {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        ExecutorService ioExecutor = executors.ioExecutor;
        IMMEDIATE_EXECUTOR = executors.sequentialExecutor;
        Executor configExecutor = ExecutorConfig.CONFIG.executor;
        EMPTY = new Task<Object>((Object) null);
        TRUE_TASK = new Task<Boolean>(Boolean.TRUE);
        FALSE_TASK = new Task<Boolean>(Boolean.FALSE);
        new Task<Object>(true);
    }

    /**
     * Creates a faulted task.
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        Task<TResult> task = new Task<TResult>();
        boolean errorSet;
        // A freshly created task is never complete, so this branch always sets the error.
        synchronized (task.lock) {
            errorSet = false;
            if (!task.completed) {
                task.completed = true;
                task.error = error;
                task.errorObserved = false;
                // Wakes any thread waiting on the lock for completion.
                task.lock.notifyAll();
                task.runContinuations();
                errorSet = true;
            }
        }
        if (!errorSet) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
        return task;
    }

    /**
     * Runs the callable on the given executor and returns a task for its result.
     */
    public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor, final CancellationToken cancellationToken) {
        final TaskCompletionSource tcs = new TaskCompletionSource<TResult>();

        // The executor may throw, for example on rejection. The returned task then faults with a
        // WrappedException.
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TResult result = callable.call();
                        tcs.setResult(result);
                    } catch (CancellationException exception) {
                        tcs.cancel();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new WrappedException(e));
        }

        return tcs.task;
    }

    /**
     * Guards every field below. Completion and continuation registration both happen under it.
     */
    public final Object lock = new Object();
    public boolean completed;
    public boolean cancelled;
    public boolean errorObserved;
    public TResult result;
    public Exception error;
    /**
     * Set to null once continuations have run. continueWith adds only while completed is false, so
     * nothing is added afterwards.
     */
    public List<Continuation<TResult, Void>> continuations;

    /**
     * Creates a completed task with the given value.
     */
    public Task(TResult result) {
        // Must exist before trySetResult, because runContinuations iterates it.
        this.continuations = new ArrayList<Continuation<TResult, Void>>();
        trySetResult(result);
    }

    public Task(boolean cancelled) {
        this.continuations = new ArrayList<Continuation<TResult, Void>>();
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    public Task() {
        this.continuations = new ArrayList<Continuation<TResult, Void>>();
    }


    public static <TResult> Task<TResult> call(final Callable<TResult> callable) {
        return call(callable, IMMEDIATE_EXECUTOR, null);
    }

    public static <TResult> Task<TResult> call(final Callable<TResult> callable, CancellationToken cancellationToken) {
        return call(callable, IMMEDIATE_EXECUTOR, cancellationToken);
    }

    public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor) {
        return call(callable, executor, null);
    }


    /**
     * Makes a continuation that waits to run until this task finishes. If this task has already
     * completed, the continuation is scheduled right away.
     *
     * @param continuation The continuation to be run after this task completes.
     * @return A Task that will be resolved with the result of the continuation.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation) {
        // Continuations always use the inline executor. After 15 nested levels they are handed to
        // the I/O pool.
        final Executor executor = IMMEDIATE_EXECUTOR;

        final TaskCompletionSource tcs = new TaskCompletionSource<TContinuationResult>();

        boolean completed;
        // Checking completed and registering happen under one lock. A continuation is therefore
        // either run by the completing thread or scheduled here, never both or neither.
        synchronized (this.lock) {
            synchronized (this.lock) {
                completed = this.completed;
            }
            if (!completed) {
                final Continuation<TResult, Void> wrappedContinuation = new ExecutorContinuation(this, tcs, continuation, executor);
                this.continuations.add(wrappedContinuation);
            }
        }
        // Scheduled outside the lock, so an inline continuation does not hold this task's lock
        // while it runs.
        if (completed) {
            try {
                java.util.concurrent.Executor ex = executor;
                ex.execute(new ContinuationRunnable(tcs, continuation, this));
            } catch (Exception e) {
                tcs.setError(new WrappedException(e));
            }
        }

        return tcs.task;
    }

    /**
     * Returns true if this task has failed.
     */
    public boolean isFaulted() {
        // Goes through getError, so asking isFaulted also marks the error as observed.
        synchronized (this.lock) {
            return this.getError() != null;
        }
    }

    /**
     * @return The error for the task. if the task has been faulted. null otherwise.
     */
    public Exception getError() {
        synchronized (this.lock) {
            if (error != null) {
                this.errorObserved = true;
            }
            return error;
        }
    }

    /**
     * Called with the lock held by the completing method. Continuations run in registration order.
     * A checked exception from one is rethrown wrapped in a RuntimeException, and the remaining
     * continuations are skipped.
     */
    public final void runContinuations() {
        synchronized (this.lock) {
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.run(this);
                } catch (RuntimeException e) {
                    throw e;
                }  catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.continuations = null;
        }
    }

    /**
     * Tries to mark this task as cancelled.
     *
     * @return {@code true} if this task was marked as cancelled; {@code false} otherwise.
     */
    public boolean trySetCancelled() {
        // Only the first completion wins; a later cancel, result or error is rejected.
        synchronized (this.lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * Tries to mark this task as completed.
     *
     * @return {@code true} if this task was marked as completed; {@code false} otherwise.
     */
    public boolean trySetResult(TResult result) {
        // Returns false if the task was already completed by a result, a cancellation or an error.
        synchronized (this.lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }
}
