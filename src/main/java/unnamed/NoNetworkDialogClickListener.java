/*
 * Handles a click on the no-network dialog. It posts either a pending-download notification or a
 * network-error notification, then starts the Wi-Fi settings dialog. Finally it dismisses and
 * releases the dialog and closes the controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class NoNetworkDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadDialogManager dialogManager;
    public final boolean pendingDownload;
    public final Context context;
    public final String packageName;
    public final long taskId;
    public final Activity activity;

    public NoNetworkDialogClickListener(DownloadDialogManager dialogManager2, boolean z, Context context, String str, long j, Activity activity, DragCallback dragCallback) {
        this.dialogManager = dialogManager2;
        this.pendingDownload = z;
        this.context = context;
        this.packageName = str;
        this.taskId = j;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadDialogManager dialogManager2 = this.dialogManager;
        DependencyNewUiController dependencyNewUiController = dialogManager2.controller;
        Context context = this.context;
        // When a download is pending, the notification uses this listener's own context, package
        // name, task id and activity. Otherwise every value comes from the controller, with the
        // package name read from the controller's context.
        if (this.pendingDownload) {
            NotifyManager.showPendingDownloadNotify(context, this.packageName, this.taskId, this.activity);
        } else {
            Context context2 = dependencyNewUiController.context;
            NotifyManager.showNetErrorNotify(context2, context2.getPackageName(), dependencyNewUiController.taskId, dependencyNewUiController.activity);
        }
        DialogUtils2.startWifiSettingsDialog(context);
        // Dismissal, release and controller close run in this order on both branches, after the
        // notification and the settings dialog have been started.
        dialogManager2.dismissDialog();
        dialogManager2.releaseDialog();
        dependencyNewUiController.close();
        Log.i("DialogManager", "showNoNetWorkDialog ,startWifiSettingsDialog end");
    }
}
