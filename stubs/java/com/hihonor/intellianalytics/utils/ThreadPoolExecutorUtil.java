// Stand-in for the intelligent cloud access SDK's ThreadPoolExecutorUtil (outside code, no registry serves it): one
// shared pool of worker threads for the SDK's blocking calls.
package com.hihonor.intellianalytics.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolExecutorUtil {
    private static final ThreadPoolExecutorUtil INSTANCE = new ThreadPoolExecutorUtil();

    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static ThreadPoolExecutorUtil getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
