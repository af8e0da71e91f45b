package unnamed;

// Pieces of library internals that were copied into MaintenanceTask, moved here because they need
// the SDKs' internal classes, which the app's code does not build, and nothing in the app creates a
// MaintenanceTask of these kinds: the intelligence access SDK's startup step (3) and the analytics
// SDK's task thread start (10). This file stays out of the build (see README).

import android.os.SystemClock;

import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class MaintenanceTaskLibraryCopies implements Runnable {
    public int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            case 3:
                IntelligentAccessService.f();
                return;
            case 10:
                ModeState.refresh();
                TaskLoader loader = TaskLoader.INSTANCE;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                TaskLoader.prepare();
                TaskLoader.start();
                // Elapsed time is logged in raw nanoseconds.
                long SpendTime = SystemClock.elapsedRealtimeNanos() - startNanos;
                StatisticsLogger.info("TaskThread", "init spendTime=" + SpendTime + ",isUnlock=" + ModeState.isUnlock() + ",isDefault=" + ModeState.isDefault());
                return;
            default:
                return;
        }
    }
}
