package task;

import java.util.concurrent.Executor;

/**
 * Sizes of the I/O pool on Android, and the executor for work that must run off the caller.
 */
public final class ExecutorConfig {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final ExecutorConfig CONFIG = new ExecutorConfig();

    public final Executor executor = command -> new Thread(command).start();
}
