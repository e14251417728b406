package task;

/**
 * An executor's failure to run a continuation, as the error of the task it should have completed.
 */
public final class WrappedException extends RuntimeException {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
