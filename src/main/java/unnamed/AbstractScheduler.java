/*
 * Base scheduler whose subclasses supply only delayed scheduling; immediate and periodic
 * scheduling are built on top of it. schedulePeriodically wraps the decorated task in a
 * FixedRateTask that shares mainHandle, schedules its first run, and returns a handle that chains
 * to that first run.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class AbstractScheduler implements Disposable {
    public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

    public final Disposable schedulePeriodically(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        ReferenceDisposable first = new ReferenceDisposable();
        // mainHandle wraps first, which stays empty until scheduleDelayed returns. The task has to
        // exist before the handle of its first run does.
        ReferenceDisposable mainHandle = new ReferenceDisposable(first);
        Runnable decorated = RxUtils.onSchedule(runnable);
        long periodNanos = unit.toNanos(period);
        // Wall-clock milliseconds are converted to nanoseconds, so 1,500 ms becomes 1,500,000,000
        // ns. The task's start time is this value plus the initial delay.
        long now = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        long firstStart = unit.toNanos(initialDelay) + now;
        Disposable handle = scheduleDelayed(new FixedRateTask(this, firstStart, decorated, now, mainHandle, periodNanos), initialDelay, unit);
        // When scheduleDelayed returns EmptyDisposable.INSTANCE, it is returned as is and no wrapper
        // is used.
        if (handle == EmptyDisposable.INSTANCE) {
            return handle;
        }
        DisposableHelper.replace(first, handle);
        return mainHandle;
    }

    public Disposable schedule(Runnable runnable) {
        // An immediate run is a delayed run with a delay of zero.
        return scheduleDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
    }
}
