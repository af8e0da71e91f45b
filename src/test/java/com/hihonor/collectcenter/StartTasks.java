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

    /** Waits up to 20 s for the pool to have no running and no queued task. */
    public static void awaitIdle() throws InterruptedException {
        ThreadPoolExecutor executor = TaskExecutor.getInstance().executor;
        for (int i = 0; i < 2000 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
    }
}
