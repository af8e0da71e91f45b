/*
 * Periodic source: on subscription it wraps the observer in an IntervalRunnable and schedules it
 * to run after delay and then every period. An inline scheduler gets a dedicated worker, and any
 * other scheduler schedules the task directly.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimedSubscription extends StreamSource
{
    public final long delay;
    
    public final long period;
    
    public final TimeUnit unit;
    
    public final Scheduler source;
    
    public TimedSubscription(final long delay, final long period, final TimeUnit unit, final Scheduler source) {
        this.delay = delay;
        this.period = period;
        this.unit = unit;
        this.source = source;
    }
    
    @Override
    public final void subscribeActual(final StreamObserver observer) {
        final IntervalRunnable task = new IntervalRunnable(observer);
        // onSubscribe comes before scheduling, so the observer holds the disposable before the
        // first run.
        observer.onSubscribe(task);
        final Scheduler scheduler = this.source;
        final boolean inline = scheduler instanceof InlineScheduler;
        final TimeUnit unit = this.unit;
        if (inline) {
            // Inline schedulers get a dedicated worker that is disposed with the task
            final SchedulerWorker worker = new InlineWorker();
            // The worker is attached before scheduling, so disposing the task also disposes the
            // worker.
            DisposableHelper.setOnce(task, worker);
            worker.schedulePeriodically(task, this.delay, this.period, unit);
        } else {
            // The handle from the scheduler is stored in the task, so disposing the task cancels
            // the periodic schedule.
            DisposableHelper.setOnce(task, scheduler.schedulePeriodicallyDirect(task, this.delay, this.period, unit));
        }
    }
}
