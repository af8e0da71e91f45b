/*
 * Creates threads named from a fixed prefix plus a per-factory counter, so prefix "scan" gives
 * "scan-0", then "scan-1", and so on. Each thread gets normal priority and a handler that passes
 * any uncaught throwable, with the thread's name, to CodeUtil.log.
 */
package com.hihonor.rcmsdk.entity;

import com.hihonor.rcmsdk.utils.CodeUtil;

import java.util.concurrent.ThreadFactory;

public class CustomThreadFactory implements ThreadFactory {
    private final String threadNamePrefix;
    private int threadCount = 0;

    public CustomThreadFactory(String threadNamePrefix) {
        this.threadNamePrefix = threadNamePrefix;
    }

    /**
     * Creates a numbered thread that logs uncaught exceptions.
     *
     * @param runnable runnable
     * @return Thread
     */
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        int number;
        // The counter is read and bumped under this factory's monitor, so concurrent calls never
        // get the same number. The Thread object itself is built outside the lock.
        synchronized (this) {
            number = threadCount++;
        }
        thread.setName(threadNamePrefix + "-" + number);
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.setUncaughtExceptionHandler(CustomThreadFactory::logThreadCrash);
        return thread;
    }

    private static void logThreadCrash(Thread thread, Throwable throwable) {
        CodeUtil.log("ThreadError Thread " + thread.getName() + " crashed", throwable);
    }

}
