/*
 * Provides one shared background ThreadPoolExecutor whose threads come from
 * TrackCommandThreadFactory.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holder of background Executor
 */
public abstract class ExecutorHolder {
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        // Core and maximum are both 5, so extra tasks wait in the queue instead of starting more
        // threads.
        EXECUTOR = new ThreadPoolExecutor(5, 5, 5L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), new TrackCommandThreadFactory());
        // Even the five core threads end after 5 seconds idle.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }
}
