/*
 * Base for schedulers whose direct calls each create a fresh worker, pass the runnable through
 * RxUtils.onSchedule, and return the wrapping task as the Disposable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    public static final long CLOCK_DRIFT_TOLERANCE_NANOSECONDS;
    static {
        // The rx3.scheduler.drift-tolerance system property is read in minutes, defaulting to 15,
        // which gives 900,000,000,000 nanoseconds.
        CLOCK_DRIFT_TOLERANCE_NANOSECONDS = TimeUnit.MINUTES.toNanos(
                Long.getLong("rx3.scheduler.drift-tolerance", 15)
        );
    }

    public abstract AbstractScheduler createWorker();


    public Disposable scheduleDirect(Runnable action) {
        // Schedules with zero delay, so the worker may run it as soon as it can.
        return scheduleDirect(action, 0, TimeUnit.NANOSECONDS);
    }


    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final AbstractScheduler w = createWorker();

        final Runnable decoratedRun = RxUtils.onSchedule(run);

        DisposeTask task = new DisposeTask(decoratedRun, w);

        w.scheduleDelayed(task, delay, unit);

        return task;
    }

    public Disposable schedulePeriodicallyDirect(IntervalRunnable run, long initialDelay, long period, TimeUnit unit) {
        final AbstractScheduler w = createWorker();

        final Runnable decoratedRun = RxUtils.onSchedule(run);

        PeriodicDirectTask periodicTask = new PeriodicDirectTask(decoratedRun, w);

        Disposable d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);
        // If the worker returns the empty disposable, that value is passed back instead of the
        // periodic task.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return periodicTask;
    }
}
