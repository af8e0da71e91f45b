package com.hihonor.collectcenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.RxUtils;

/**
 * Watches the tasks that the app's reactive schedulers (unnamed.RxUtils.onSchedule: the io,
 * computation and main-thread workers) take while a test runs, so that settle() can wait for a
 * chain that goes from the main thread to a background thread and back to its end.
 */
public final class BackgroundWork extends ExternalResource {
    private static final AtomicInteger SCHEDULED = new AtomicInteger();
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final AtomicInteger FINISHED = new AtomicInteger();

    @Override
    protected void before() {
        RxUtils.scheduleHandler = run -> {
            SCHEDULED.incrementAndGet();
            return () -> {
                RUNNING.incrementAndGet();
                try {
                    run.run();
                } finally {
                    RUNNING.decrementAndGet();
                    FINISHED.incrementAndGet();
                }
            };
        };
    }

    @Override
    protected void after() {
        RxUtils.scheduleHandler = null;
    }

    /**
     * Waits for TaskExecutor's pool (StartTasks.awaitIdle) and runs the main looper, round after
     * round, until a whole round has seen no reactive task scheduled, started or ended, none is
     * running and the main looper has nothing due (timers and tasks disposed before they ran are
     * scheduled but never end, so the count of ends alone can't tell). Gives up after 200 rounds.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int lastScheduled = -1;
        int lastFinished = -1;
        for (int i = 0; i < 200; i++) {
            StartTasks.awaitIdle();
            main.idle();
            int scheduled = SCHEDULED.get();
            int finished = FINISHED.get();
            if (RUNNING.get() == 0 && main.isIdle() && scheduled == lastScheduled && finished == lastFinished) {
                return;
            }
            lastScheduled = scheduled;
            lastFinished = finished;
        }
    }
}
