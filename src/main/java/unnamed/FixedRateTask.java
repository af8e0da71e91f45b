/*
 * Runs a task again and again at a fixed rate, rescheduling itself on the scheduler after each run
 * until its handle is disposed. Target times come from periodCount * periodNanos + phaseOffset, so
 * a late run does not push later runs back. If the clock is found outside a tolerance window
 * around the expected time, the phase is re-anchored to the current time.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class FixedRateTask implements Runnable {

    public final Runnable task;

    public final ReferenceDisposable handle;

    public final AbstractScheduler scheduler;

    public final long periodNanos;

    public long lastRunNanos;

    public long phaseOffset;

    public long periodCount;

    public FixedRateTask(AbstractScheduler scheduler, long phaseOffset, Runnable task, long lastRunNanos, ReferenceDisposable handle, long periodNanos) {
        this.scheduler = scheduler;
        this.task = task;
        this.handle = handle;
        this.periodNanos = periodNanos;
        this.lastRunNanos = lastRunNanos;
        this.phaseOffset = phaseOffset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
        ReferenceDisposable referenceDisposable = this.handle;
        if (!referenceDisposable.isDisposed()) {
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            this.scheduler.getClass();
            // Wall-clock milliseconds are converted to nanoseconds, so every stored time uses that
            // unit.
            long convert = timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            long tolerance = Scheduler.CLOCK_DRIFT_TOLERANCE_NANOSECONDS;
            long nextRun;
            // Within tolerance of the expected time: keep the original phase; otherwise re-anchor to now.
            if (convert + tolerance >= this.lastRunNanos && convert < this.lastRunNanos + this.periodNanos + tolerance) {
                // Example: period 100, offset 50 and periodCount 3 give a target of 4*100+50 =
                // 450, however late this run began.
                nextRun = (++this.periodCount) * this.periodNanos + this.phaseOffset;
            } else {
                nextRun = convert + this.periodNanos;
                // The offset is recomputed so the formula gives nextRun for the new count; e.g.
                // now 1000, period 100, count becoming 5: nextRun 1100, offset 1100-500 = 600.
                this.phaseOffset = nextRun - this.periodNanos * (++this.periodCount);
            }
            this.lastRunNanos = convert;
            // The delay is the absolute target minus now; the new scheduled disposable replaces
            // the one in the handle, so disposing the handle reaches the next run.
            DisposableHelper.replace(referenceDisposable, this.scheduler.scheduleDelayed(this, nextRun - convert, timeUnit));
        }
    }
}
