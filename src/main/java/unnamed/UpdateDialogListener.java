/*
 * Listens to an update download service. onCall turns its result code into either a mobile-network
 * dialog posted to the main thread, or a status message handed to AppUtils2.postUpdateResult with
 * forceUpdate and callback. The stage callbacks overwrite shared static state, so readers of
 * AppUtils2.updateStatus see only the most recent stage. That stage may be -1 after
 * onServiceShutdown.
 */
package unnamed;

import android.app.Activity;

/**
 * Tracks one update download and install. Each stage writes its status code to
 * AppUtils2.updateStatus, and the final result is reported once through callback.
 */
public final class UpdateDialogListener implements DownloadListener {
    public final Activity activity;

    public final boolean forceUpdate;

    public final AppInfo updateInfo;

    public final FieldElement callback;

    public UpdateDialogListener(AppInfo updateInfo, Activity activity, FieldElement callback, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.updateInfo = updateInfo;
        this.callback = callback;
    }

    @Override
    public void onCall(AppResponseInfo responseInfo) {
        if (responseInfo == null) {
            UtilityHub.logWarning("DialogManager", "updateAndMonitorProgress responseInfo is null");
            // A null response becomes result code -1. Because -1 is none of 0, 3 or 7, it ends in
            // the failure message.
            responseInfo = new AppResponseInfo(-1);
        }
        int resultCode = responseInfo.resultCode;
        UtilityHub.logInfo("DialogManager", "onCall resultCode=" + resultCode);
        // Code 7 (the download waits for consent to use the mobile network) shows the mobile
        // network dialog on the main thread only while the activity is alive. If the activity is
        // finishing, code 7 falls through and shows the failure message.
        if (resultCode == 7 && !this.activity.isFinishing()) {
            MainThreadPoster.post(new DispatchRunnable5(this.updateInfo, this.activity, this.callback,
                    this.forceUpdate));
        } else {
            int msgRes;
            // Codes 0 and 3 both count as an update in progress. Every other code, including -1
            // and a 7 arriving while the activity is finishing, selects the failure text.
            if (resultCode == 0 || 3 == resultCode) {
                // Records the version being installed in the static AppUtils2.pendingTag. Failure
                // paths leave any earlier value as it was.
                AppUtils2.pendingTag = this.updateInfo.versionCode;
                msgRes = StringResources.update_message_updating;
            } else {
                msgRes = StringResources.update_message_update_fail;
            }
            // The application context is used both to load the string and to post the result,
            // rather than the activity itself.
            String message = this.activity.getApplicationContext().getString(msgRes);
            AppUtils2.postUpdateResult(this.activity.getApplicationContext(), message, forceUpdate, callback);
        }
    }

    @Override
    public void onDownloadStart(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onDownloadStart");
        AppUtils2.updateStatus = 2003;
    }

    @Override
    public void onDownloadProgress(DownloadEvent reportEvent) {
        // Unlike the other stage callbacks, this one stores its code without logging.
        AppUtils2.updateStatus = 2004;
    }

    @Override
    public void onDownloadSuccess(DownloadEvent reportEvent) {
        AppUtils2.updateStatus = 2005;
        UtilityHub.logInfo("DialogManager", "onDownloadSuccess");
    }

    @Override
    public final void onServiceShutdown() {
        UtilityHub.logInfo("DialogManager", "onServiceShutdown");
        // -1 marks the service as gone, set apart from the 20xx stage codes used by every other
        // callback.
        AppUtils2.updateStatus = -1;
    }

    @Override
    public void onInstallStart(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onInstallStart");
        AppUtils2.updateStatus = 2011;
    }

    @Override
    public void onInstallSuccess(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onInstallSuccess");
        AppUtils2.updateStatus = 2012;
    }

    @Override
    public void onInstallFail(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onInstallFail");
        AppUtils2.updateStatus = 2013;
    }

    @Override
    public void onDownloadFail(DownloadEvent reportEvent) {
        AppUtils2.updateStatus = 2006;
        UtilityHub.logInfo("DialogManager", "onDownloadFail");
    }

    @Override
    public void onDownloadPause(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onDownloadPause");
        AppUtils2.updateStatus = 2007;
    }

    @Override
    public void onDownloadWaiting(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onDownloadWaiting");
        AppUtils2.updateStatus = 2009;
    }

    @Override
    public void onDownloadInstallCancel(DownloadEvent reportEvent) {
        UtilityHub.logInfo("DialogManager", "onDownloadInstallCancel");
        AppUtils2.updateStatus = 2008;
    }
}
