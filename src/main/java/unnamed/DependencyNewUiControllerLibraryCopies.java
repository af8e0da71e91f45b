// Out of the build (pom-excluded): members of DependencyNewUiController, moved here unchanged. They
// copy the dependency-upgrade SDK's dialog flow (its AppUpdateInfo handlers, the dialog activity's
// lifecycle hook and the SDK controller's stop and query/download state); nothing in the app calls
// them or registers the controller as a lifecycle observer.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import androidx.lifecycle.Lifecycle;

/**
 * The cancel, clear and destroy paths share the controller, the dialog manager and the two
 * activity references below.
 */
abstract class DependencyNewUiControllerLibraryCopies {
    private static final String TAG = "HnDependencyNewUiController";
    public DownloadDialogManager dialogManager; // DependencyNewUiController.dialogManager
    /**
     * clearData resets this to -1.
     */
    public int dialogState;
    public boolean hasPendingQuery;
    public Activity activity;
    public Activity dialogActivity;
    public Context context;
    public int retryCount;
    public DependencyController controller;

    private void updateFromNotificationWithDialog(AppUpdateInfo appUpdateInfo) {
        throw null;
    }

    private void handleUpdatePauseWithNotification(AppUpdateInfo appUpdateInfo) {
        throw null;
    }

    private void handleUpdateImmediately(AppUpdateInfo appUpdateInfo) {
        Log.i(TAG, "handleUpdateImmediately");
        NotifyManager.cancelNotify(this.context);
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleActivityDestroy() {
        // dialogActivity must be non-null here. Only a destroy that comes from a configuration
        // change dismisses the progress dialog and the download prompt; any other destroy is just
        // logged.
        boolean changingConfigurations = this.dialogActivity.isChangingConfigurations();
        String str = "myShowDialogActivity onDestroy, changingConfigurations: " + changingConfigurations;
        Log.i(TAG, str);
        if (changingConfigurations) {
            DownloadDialogManager dialogManager = this.dialogManager;
            dialogManager.dismissProgressDialogSafely();
            dialogManager.dismissDownloadPromptSafely();
        } else {
            Log.i(TAG, "myShowDialogActivity onDestroy no need handle ");
        }
        ((LifecycleProvider) this.dialogActivity).getLifecycle().removeObserver(this);
        this.dialogActivity = null;
    }

    /**
     * Both "is null" lines are logged every time. After that the controller is stopped only if
     * present, and both dialogs are dismissed only if the manager is present; a missing piece is
     * only logged.
     */
    public final void cancelUpdate() {
        String controllerMessage = "cancelUpdate hnDownloadController is null!";
        Log.i(TAG, controllerMessage);
        String paramMessage = "cancelUpdate myDownloadParam is null!";
        Log.i(TAG, paramMessage);
        DependencyController controller = this.controller;
        if (controller != null) {
            controller.stop();
        } else {
            String myControllerMessage = "cancelUpdate myController is null!";
            Log.i(TAG, myControllerMessage);
        }
        DownloadDialogManager dialogManager = this.dialogManager;
        if (dialogManager != null) {
            dialogManager.dismissProgressDialogSafely();
            dialogManager.dismissDownloadPromptSafely();
        } else {
            String dialogMessage = "cancelUpdate myDialogManager is null!";
            Log.i(TAG, dialogMessage);
        }
    }

    public final void clearData() {
        Log.i(TAG, "clearData");
        Activity activity = this.activity;
        if (activity != null) {
            ((LifecycleProvider) activity).getLifecycle().removeObserver(null);
            this.activity = null;
        }
        // These reset the state to its start: no dialog state, no pending query, and no retries
        // counted.
        this.dialogState = -1;
        this.hasPendingQuery = false;
        this.retryCount = 0;
        // Unlike cancelUpdate, there is no null check here, so the controller must be set before
        // clearData runs.
        DependencyController controller = this.controller;
        controller.queryStates.clear();
        controller.queryTasks.clear();
        controller.downloadStates.clear();
        Log.i("HnDependencyController", "clearQueryAndDownloadState end");
    }

    public final boolean checkDialogState() {
        throw null;
    }

    public final void stopCenterController() {
        // Like clearData, this needs a non-null controller.
        this.controller.stop();
    }
}
