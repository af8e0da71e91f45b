package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared thread pool for background work, and the main-thread handler that post hands
 * tasks to. Pool threads end after a minute without work; a task refused after shutdown is only
 * logged by LoggingRejectedHandler.
 */
public final class TaskExecutor implements Executor {
    private static final int POOL_SIZE = Math.max(4, Runtime.getRuntime().availableProcessors());

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private static volatile TaskExecutor instance;

    public final ThreadPoolExecutor executor;

    /** The same pool, for callers that take it as an ExecutorService. */
    public final ExecutorService executorService;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            task -> new Thread(task, "CollectTaskPool-" + THREAD_COUNT.incrementAndGet()), new LoggingRejectedHandler());
        executor.allowCoreThreadTimeOut(true);
        executorService = executor;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static TaskExecutor get() {
        return getInstance();
    }

    public static TaskExecutor getExecutor() {
        return getInstance();
    }

    /**
     * Runs the task on a pool thread.
     */
    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * Runs the task on the main thread.
     */
    public void post(Runnable task) {
        mainHandler.post(task);
    }
}
