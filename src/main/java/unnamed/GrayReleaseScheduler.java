/*
 * Schedules a periodic background job that runs GrayReleaseManager.GrayReleaseWorker every 12
 * hours, constrained to charging and a network type. It returns early when EnvironmentChecker
 * blocks the context or CollectCenterUtils says scheduling is not allowed. Before enqueuing, it
 * makes sure BackgroundWorkManager has an instance, initializing one with a default configuration
 * when none exists. It then runs a WorkCancelRunnable on the manager's executor. Enqueue failures
 * are logged, not thrown.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.update.GrayReleaseManager;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class GrayReleaseScheduler {
    public static volatile GrayReleaseScheduler instance;

    public void scheduleUpgrade(Context mContext) {
        if (EnvironmentChecker.isBlocked(mContext)) {
            return;
        }
        if (!CollectCenterUtils.canScheduleUpgrade()) {
            return;
        }
        Logger4.info("GrayRelease", "scheduleUpgrade enqueue grayRelease work");
        // Both static instances are read while holding BackgroundWorkManager.lock, and the
        // delegated instance is preferred over the default one.
        Object lock = BackgroundWorkManager.lock;
        BackgroundWorkManager mWorkManager;
        synchronized (lock) {
            mWorkManager = BackgroundWorkManager.delegatedInstance;
            if (mWorkManager == null) {
                mWorkManager = BackgroundWorkManager.defaultInstance;
            }
        }
        if (mWorkManager == null) {
            Logger4.info("GrayRelease", "WorkManager is not initialized, need to initialize");
            androidx.work.Configuration.Builder configBuilder = new androidx.work.Configuration.Builder();
            BackgroundWorkManager.initialize(mContext, configBuilder.build());
        }
        BackgroundWorkManager workManager = BackgroundWorkManager.getInstance(mContext);
        // A WorkCancelRunnable built with argument 1 runs on the manager's task executor before
        // the new request is built; what it does is defined in that class.
        WorkCancelRunnable workCancelRunnable = new WorkCancelRunnable(workManager, 1);
        workManager.taskExecutor.execute(workCancelRunnable);
        ConstraintsRow.Builder builder = new ConstraintsRow.Builder();
        // networkType is set to 1 here and overwritten with 2 below, so only 2 reaches the
        // constraints; the trigger set stays empty.
        builder.networkType = 1;
        LinkedHashSet set = new LinkedHashSet<>();
        builder.requiresCharging = true;
        builder.networkType = 2;
        Set triggers = SetUtils.toSet(set);
        boolean requiresCharging = builder.requiresCharging;
        int networkType = builder.networkType;
        ConstraintsRow constraints = new ConstraintsRow(networkType, requiresCharging, builder.requiresDeviceIdle,
                builder.requiresBatteryNotLow, builder.requiresStorageNotLow, -1L, -1L, triggers);
        TimeUnit unit = TimeUnit.HOURS;
        CommonUtils3.requireNonNullParameter(unit, "repeatIntervalTimeUnit");
        // The repeat period is 12 hours converted to milliseconds, 43,200,000 ms, and is set on
        // the request spec together with the constraints.
        RequestBuilder requestBuilder = new PeriodicRequestBuilder(GrayReleaseManager.GrayReleaseWorker.class);
        ((TaskSpec) requestBuilder.spec).setPeriodic(unit.toMillis(12L));
        ((TaskSpec) requestBuilder.spec).constraints = constraints;
        PeriodicRequest workRequest = (PeriodicRequest) requestBuilder.build();
        // Both catch blocks only log, so the caller returns normally whether or not the enqueue
        // succeeded.
        try {
            BackgroundWorkManager.getInstance(mContext).enqueue(workRequest);
        } catch (RuntimeException e2) {
            Logger4.error("GrayRelease", "scheduleUpgrade enqueue failed: RuntimeException occurred.");
        } catch (Exception e3) {
            Logger4.error("GrayRelease", "scheduleUpgrade enqueue failed: Exception occurred.");
        }
    }
}
