package task;

/**
 * Passed along with Task.call; nothing cancels through it yet.
 */
public final class CancellationToken {
}
