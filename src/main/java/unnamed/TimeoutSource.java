/*
 * Subscribes an observer to source through a TimeoutSingleObserver whose timeout task is scheduled
 * before source is subscribed.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutSource extends AbstractOperator {
    public final AbstractOperator source;
    public final TimeUnit timeUnit;
    public final Scheduler scheduler;

    public TimeoutSource(AbstractOperator abstractOperator, TimeUnit timeUnit, Scheduler scheduler) {
        this.source = abstractOperator;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override // unnamed.AbstractOperator
    public final void subscribeActual(ResultObserver observer) {
        TimeUnit timeUnit = this.timeUnit;
        TimeoutSingleObserver timeoutSingleObserver = new TimeoutSingleObserver(observer, timeUnit);
        // The observer gets its disposable first, and the timer is stored in task before source
        // starts, so the timer is already running when source is subscribed.
        observer.onSubscribe(timeoutSingleObserver);
        // the timeout fires after 3 units of timeUnit
        DisposableUtils.replace(timeoutSingleObserver.task, this.scheduler.scheduleDirect(timeoutSingleObserver, 3L, timeUnit));
        this.source.subscribe(timeoutSingleObserver);
    }
}
