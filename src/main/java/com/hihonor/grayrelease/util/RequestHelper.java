package com.hihonor.grayrelease.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the gray-release work off the caller's thread, one task after another.
 */
public final class RequestHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private RequestHelper() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
