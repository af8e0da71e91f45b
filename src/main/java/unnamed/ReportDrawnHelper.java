/*
 * Holds report-drawn listeners until the fully drawn state is reached; a listener added after that
 * point is invoked immediately instead of being stored.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;

public final class ReportDrawnHelper {

    /**
     * Guards both reportedFullyDrawn and listeners.
     */
    public final Object lock = new Object();

    public boolean reportedFullyDrawn;
    public final ArrayList listeners;

    public ReportDrawnHelper(ComponentActivity.g fullyDrawnExecutor, ReportDrawnOwner owner) {
        this.listeners = new ArrayList();
    }

    public final void addOnReportDrawnListener(ValueProvider3 callback) {
        CommonUtils3.requireNonNullParameter(callback, "callback");
        boolean alreadyReported = false;
        synchronized (lock) {
            if (this.reportedFullyDrawn) {
                alreadyReported = true;
            } else {
                this.listeners.add(callback);
            }
        }
        // The callback runs after the lock is released, so its work never holds the lock.
        if (alreadyReported) {
            callback.getValue2();
        }
    }

    public final void removeOnReportDrawnListener(ValueProvider3 callback) {
        CommonUtils3.requireNonNullParameter(callback, "callback");
        synchronized (lock) {
            // Removing a callback that was never added has no effect.
            this.listeners.remove(callback);
        }
    }
}
