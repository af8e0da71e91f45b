package com.hihonor.collectcenter;

import org.junit.rules.ExternalResource;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.TaskExecutor;

/**
 * Every Robolectric test starts the app, and the app's onCreate hands its start tasks to
 * unnamed.TaskExecutor's pool, whose threads live on from one test to the next. A test with this
 * rule begins and ends only once that pool is idle, so that no start task is still writing the
 * database or the preferences while Robolectric resets the loopers between tests (a task caught
 * there would hold its database transaction for ever).
 */
public final class StartTasks extends ExternalResource {
    @Override
    protected void before() throws InterruptedException {
        awaitIdle();
    }

    @Override
    protected void after() {
        try {
            awaitIdle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for unnamed.TaskExecutor's pool, as awaitIdle(executor). */
    public static void awaitIdle() throws InterruptedException {
        awaitIdle(TaskExecutor.getInstance().executor);
    }

    /**
     * Waits up to 20 s for the pool to have no running, queued or unfinished task for 100 ms on end:
     * a task handed to a new worker thread is neither queued nor active until that thread runs.
     */
    public static void awaitIdle(ThreadPoolExecutor executor) throws InterruptedException {
        for (int i = 0, idle = 0; i < 2000 && idle < 10; i++) {
            boolean busy = executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()
                    || executor.getTaskCount() != executor.getCompletedTaskCount();
            idle = busy ? 0 : idle + 1;
            Thread.sleep(10);
        }
    }
}
