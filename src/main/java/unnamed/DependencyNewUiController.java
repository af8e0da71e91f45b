/*
 * Holds the state of a dependency-download UI: the dialog manager and state, activities, context,
 * retry count, controller, last update time and download parameter. Most of it is public fields.
 * Only setDialogState has logic: it logs the old and new state, then replaces it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

public final class DependencyNewUiController implements LifecycleObserver {
    private static final String TAG = "HnDependencyNewUiController";
    public DownloadDialogManager dialogManager;
    public int dialogState;
    public boolean hasPendingQuery;
    public Activity activity;
    public Activity dialogActivity;
    public Context context;
    public int retryCount;
    public HnDependencyController controller;
    public long lastUpdateTime;
    public EventHandler downloadParam;

    /** The controller the notification actions reach, made on the first such action. */
    public static volatile DependencyNewUiController instance;

    public DependencyNewUiController() {
    }

    public DependencyNewUiController(Context context) {
        this.context = context;
    }

    public final void setDialogState(int state) {
        // Built before the assignment, so the log line pairs the new state with the previous one,
        // for example "setDialogState:  2,currentDialogState: 0".
        String str = "setDialogState:  " + state + ",currentDialogState: " + this.dialogState;
        Log.i(TAG, str);
        this.dialogState = state;
    }
}
