package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper; type tells its users apart. Type 0 (ActivityLifecycleListener)
 * only runs posted callbacks; the types whose messages carry work (2 AutoFileCollectHandler,
 * 4 SystemAppUpgradeManager, 6 WindowStateManager, 7 CancelableDialogCallback) get their
 * handleMessage with their jobs.
 */
public final class MainThreadHandler extends Handler {
    public final int type;

    public MainThreadHandler(Looper looper, int type) {
        super(looper);
        this.type = type;
    }
}
