/*
 * Forwards each stop choice to the matching static AboutActivity action on the held activity,
 * while cancelling only writes a log line.
 */
package unnamed;

import com.hihonor.collectcenter.settings.AboutActivity;

/**
 * The choices of the about screen's stop-service dialog.
 */
public final class UnAgreeDialogCallback {
    public final AboutActivity activity;

    public UnAgreeDialogCallback(AboutActivity activity) {
        this.activity = activity;
    }

    public void onStopService() {
        AboutActivity.stopService(activity);
    }

    public void onStopAndClearData() {
        AboutActivity.stopServiceAndClearData(activity);
    }

    /**
     * Nothing is stopped here, and the log line is the only effect.
     */
    public void onCancel() {
        Logger4.info("AboutActivity", "stop service dialog cancelled");
    }
}
