/*
 * Holds a main-thread poster and a fixed-size background pool, both created once at class load.
 * execute posts work to the main looper's Handler; the pool is exposed separately as a static
 * field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SharedMainThreadExecutor {
    public static final ThreadPoolExecutor backgroundExecutor;

    public static final SharedMainThreadExecutor instance;

    public Handler mainHandler;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // For example, 4 processors give 9 core and 9 maximum threads with a queue of 4. Once 9
        // tasks are running and 4 are queued, further tasks go to LoggingRejectedHandler. Because
        // core equals maximum, the 60-second keep-alive does not retire idle core threads.
        int poolSize = (availableProcessors * 2) + 1;
        LinkedBlockingQueue queue = new LinkedBlockingQueue(availableProcessors);
        ThreadFactoryImpl threadFactory = new ThreadFactoryImpl(3);
        SharedMainThreadExecutor executor = new SharedMainThreadExecutor();
        executor.mainHandler = new Handler(Looper.getMainLooper());
        backgroundExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                queue, threadFactory, new LoggingRejectedHandler());
        instance = executor;
    }

    /**
     * Runs the task later on the main thread, not on the background pool.
     */
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
