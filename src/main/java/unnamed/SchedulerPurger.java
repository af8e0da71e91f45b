/*
 * Configures and starts, once per class load, a single-thread scheduled executor that runs a purge
 * task periodically. Both settings come from system properties: purging defaults to on and the
 * period to 1 second. A failure reading either property is passed to DisplayUtils.throwIfFatal and
 * then falls back to the default.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurger {

    public static final AtomicReference purgeThreadRef = new AtomicReference<>();

    public static final ConcurrentHashMap scheduledWorkers = new ConcurrentHashMap<>();

    public static final boolean purgeEnabled;

    public static final int purgePeriodSeconds;

    static {
        boolean enabled;
        try {
            String property = System.getProperty("rx3.purge-enabled");
            if (property != null) {
                // Only the exact string true enables purging, so TRUE or yes turns it off.
                enabled = "true".equals(property);
            } else {
                enabled = true;
            }
        } catch (Throwable th) {
            DisplayUtils.throwIfFatal(th);
            enabled = true;
        }
        purgeEnabled = enabled;
        int period;
        if (enabled) {
            try {
                String property = System.getProperty("rx3.purge-period-seconds");
                if (property != null) {
                    // A non-numeric value throws NumberFormatException, which is caught below and
                    // gives 1. Zero or a negative value parses, but then scheduleAtFixedRate
                    // throws IllegalArgumentException.
                    period = Integer.parseInt(property);
                } else {
                    period = 1;
                }
            } catch (Throwable th) {
                DisplayUtils.throwIfFatal(th);
                period = 1;
            }
        } else {
            period = 1;
        }
        purgePeriodSeconds = period;
        if (purgeEnabled) {
            // Compare-and-set loop: if another thread installed an executor first, the new pool is
            // shut down and the loop re-reads the stored one, so only one executor is kept.
            while (true) {
                AtomicReference atomicReference = purgeThreadRef;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) atomicReference.get();
                if (scheduledExecutorService != null) {
                    break;
                }
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                    BackgroundTask3 purgeTask = new BackgroundTask3(5);
                    long periodSeconds = purgePeriodSeconds;
                    // The initial delay and the period are both purgePeriodSeconds, so the first
                    // run waits one full period.
                    newScheduledThreadPool.scheduleAtFixedRate(purgeTask, periodSeconds, periodSeconds, TimeUnit.SECONDS);
                    break;
                }
                newScheduledThreadPool.shutdownNow();
            }
        }
    }
}
