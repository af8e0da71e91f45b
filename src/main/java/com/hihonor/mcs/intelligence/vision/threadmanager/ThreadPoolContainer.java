/*
 * Holds one lazily created, process-wide ThreadPoolExecutor for vision service work and hands
 * tasks to it through executeVisionService. getVisionServiceInstance uses double-checked locking
 * on a volatile field, so concurrent first calls still build just one pool. Threads come from
 * CategorizedThreadFactory with the aiPluginEngine and visionService naming. Tasks the pool cannot
 * take are only logged by CustomRejectedExecutionHandler.
 */
package com.hihonor.mcs.intelligence.vision.threadmanager;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolContainer {
    private static final String TAG = "ThreadPoolContainer";

    private static final int THREAD_KEEP_ALIVE_TIME_SECONDS = 30;

    private static final int THREAD_POOL_MAX_SIZE = 32;

    private static final int THREAD_POOL_QUEUE_CAPACITY = 64;

    /**
     * With 8 processors this gives 9 core threads; the executor constructor throws if this exceeds
     * the maximum of 32.
     */
    private static final int CORE_THREAD_POOL_MAX_SIZE =
            Runtime.getRuntime().availableProcessors() + 1;

    private static volatile ThreadPoolContainer threadPoolContainer;

    private final ThreadPoolExecutor visionServiceTaskExecutor;

    private ThreadPoolContainer() {
        // Tasks first fill the core threads, then the 64-slot queue, then extra threads up to 32,
        // and only then are rejected; with 9 core threads that is 32 running plus 64 queued.
        visionServiceTaskExecutor = new ThreadPoolExecutor(
            CORE_THREAD_POOL_MAX_SIZE,
            THREAD_POOL_MAX_SIZE,
            THREAD_KEEP_ALIVE_TIME_SECONDS,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(THREAD_POOL_QUEUE_CAPACITY),
            new CategorizedThreadFactory("aiPluginEngine", "visionService"),
            new CustomRejectedExecutionHandler()
        );
        // Idle core threads also exit after 30 seconds, so an unused pool can shrink to no
        // threads.
        visionServiceTaskExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolContainer getVisionServiceInstance() {
        if (threadPoolContainer == null) {
            synchronized (ThreadPoolContainer.class) {
                // Checked again under the lock so a thread that waited on it does not build a
                // second pool.
                if (threadPoolContainer == null) {
                    threadPoolContainer = new ThreadPoolContainer();
                }
            }
        }
        return threadPoolContainer;
    }

    public void executeVisionService(Runnable runnable) {
        // A rejected task does not raise an exception here, because the handler only logs it; the
        // caller cannot tell it was dropped.
        visionServiceTaskExecutor.execute(runnable);
    }

    /**
     * Logs tasks that the pool rejects.
     */
    public static final class CustomRejectedExecutionHandler implements RejectedExecutionHandler {
        private CustomRejectedExecutionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The handler neither runs nor rethrows, so a rejected runnable is discarded after
            // this log line.
            RunLog.e(TAG, "rejectedExecution() called with: runnable = [" + runnable
                    + "], executor = [" + executor + "]");
        }
    }
}
