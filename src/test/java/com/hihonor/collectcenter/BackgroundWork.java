package com.hihonor.collectcenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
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

    /** A test's own looper or pool, idled in each round of settle. */
    public interface Idler {
        void idle() throws InterruptedException;
    }

    /** The loopers of the app's HandlerThreads of these names (each one that is running). */
    public static Idler handlerThreads(String... names) {
        List<String> named = Arrays.asList(names);
        return () -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof HandlerThread && named.contains(thread.getName())) {
                    shadowOf(((HandlerThread) thread).getLooper()).idle();
                }
            }
        };
    }

    /** As settle(2, Duration.ZERO): the main looper runs what is due and its clock stands. */
    public static void settle() throws InterruptedException {
        settle(2, Duration.ZERO);
    }

    /**
     * Waits for TaskExecutor's pool (StartTasks.awaitIdle), idles the test's own loopers or pools
     * (also) and runs the main looper, its clock moved on by step, round after round: at least the
     * given rounds and then on until a whole round has seen no reactive task scheduled, started or
     * ended, none is running and the main looper has nothing due (timers and tasks disposed before
     * they ran are scheduled but never end, so the count of ends alone can't tell). Gives up after
     * 200 rounds.
     */
    public static void settle(int rounds, Duration step, Idler... also) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int lastScheduled = -1;
        int lastFinished = -1;
        for (int i = 0; i < Math.max(rounds, 200); i++) {
            StartTasks.awaitIdle();
            for (Idler idler : also) {
                idler.idle();
            }
            if (step.isZero()) {
                main.idle();
            } else {
                main.idleFor(step);
            }
            int scheduled = SCHEDULED.get();
            int finished = FINISHED.get();
            if (i + 1 >= rounds && RUNNING.get() == 0 && main.isIdle()
                    && scheduled == lastScheduled && finished == lastFinished) {
                return;
            }
            lastScheduled = scheduled;
            lastFinished = finished;
        }
    }
}
