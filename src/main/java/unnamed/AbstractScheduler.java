package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class AbstractScheduler implements TaskHandle {
    public abstract TaskHandle scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

    /**
     * The returned handle wraps `first`, which is then set to the handle of the first scheduled
     * run, and FixedRateTask receives the wrapper. Times are wall-clock nanoseconds: an
     * initialDelay of 2 s gives firstStart = now + 2,000,000,000.
     */
    public final TaskHandle schedulePeriodically(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        SerialHandle first = new SerialHandle();
        SerialHandle mainHandle = new SerialHandle(first);
        Runnable decorated = SchedulerHooks.decorate(runnable);
        long periodNanos = unit.toNanos(period);
        long now = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        long firstStart = unit.toNanos(initialDelay) + now;
        TaskHandle handle = scheduleDelayed(new FixedRateTask(this, firstStart, decorated, now, mainHandle, periodNanos), initialDelay, unit);
        // When scheduleDelayed returns EmptyHandle.INSTANCE, it is returned as is and no wrapper
        // is used.
        if (handle == EmptyHandle.INSTANCE) {
            return handle;
        }
        HandleHelper.replace(first, handle);
        return mainHandle;
    }

    /**
     * Runs as soon as possible, with zero delay.
     */
    public TaskHandle schedule(Runnable runnable) {
        return scheduleDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
    }
}
