package task;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Executors used with tasks. */
public final class TaskExecutors {

  /**
   * Shared instance; Task reads its executors in a static initializer, so TaskExecutors must be
   * initializable before Task.
   */
  public static final TaskExecutors INSTANCE = new TaskExecutors();

  public final ExecutorService ioExecutor;

  /**
   * An executor that runs continuations inline on the calling thread and hands them to
   * {@link #ioExecutor} once they are nested too deeply.
   */
  public final Executor sequentialExecutor;

  public TaskExecutors() {
    // On Android a bounded pool whose core threads time out; elsewhere a cached pool.
    String appName = System.getProperty("java.runtime.name");
    // The property may be absent, hence the null check. Locale.US keeps the lower-casing
    // independent of the default locale.
    boolean isAndroid = appName != null && appName.toLowerCase(Locale.US).contains("android");
    if (!isAndroid) {
      ioExecutor = Executors.newCachedThreadPool();
    } else {
      ExecutorConfig config = ExecutorConfig.CONFIG;
      // With an unbounded queue the pool does not grow past CORE_POOL_SIZE; further tasks wait in
      // the queue instead.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(
          ExecutorConfig.CORE_POOL_SIZE,
          ExecutorConfig.MAX_POOL_SIZE,
          1,
          TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>());
      // Core threads also end after 1 second idle, so an idle pool holds no threads.
      executor.allowCoreThreadTimeOut(true);
      ioExecutor = executor;
    }

    // The scheduled executor is created but not retained.
    Executors.newSingleThreadScheduledExecutor();

    sequentialExecutor = new DepthLimitedExecutor();
  }

  /*
   * Runs tasks inline until the per-thread nesting depth exceeds 15, then hands them to the
   * I/O pool.
   */
  public static class DepthLimitedExecutor implements Executor {
    public ThreadLocal<Integer> depth;

    public DepthLimitedExecutor() {
      this.depth = new ThreadLocal<Integer>();
    }

    /**
     * The depth counts nested execute calls on this thread. The outermost call sets 1, and calls 1
     * to 15 run inline. The 16th nested call goes to the I/O pool and so starts with a fresh
     * stack.
     */
    @Override
    public void execute(Runnable runnable) {
      Integer currentDepth = depth.get();
      if (currentDepth == null) {
        currentDepth = 0;
      }
      depth.set(currentDepth + 1);
      try {
        if (currentDepth + 1 > 15) {
          INSTANCE.ioExecutor.execute(runnable);
        } else {
          runnable.run();
        }
      } finally {
        // Runs even if the runnable throws, so the depth never drifts upward.
        decrementDepth();
      }
    }

    public final int decrementDepth() {
      Integer currentDepth = depth.get();
      if (currentDepth == null) {
        currentDepth = 0;
      }
      int val = currentDepth - 1;
      // The entry is removed at zero so idle threads keep no per-thread value.
      if (val == 0) {
        depth.remove();
      } else {
        depth.set(val);
      }
      return val;
    }
  }
}
