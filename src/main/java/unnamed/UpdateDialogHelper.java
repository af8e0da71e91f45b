/*
 * Builds and shows the non-cancelable update notice, then wires both of its buttons to one
 * UpdateDialogClickListener. The activity, autoDownload flag, app info and element are bundled
 * into an instance of this class so the click listener can reach them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * The notice shown when the system updater is already updating this app: "Go to update" opens the
 * update again (UpdateDialogClickListener's confirm button), "Cancel" ends the interaction. An
 * instance holds what the click listener needs.
 */
public final class UpdateDialogHelper {
    public final Activity activity;
    public final boolean autoDownload;
    public final AppInfo appInfo;
    public final FieldElement element;

    public UpdateDialogHelper(Activity activity, boolean autoDownload, AppInfo appInfo, FieldElement element) {
        this.activity = activity;
        this.autoDownload = autoDownload;
        this.appInfo = appInfo;
        this.element = element;
    }

    public static void show(Activity activity, boolean autoDownload, AppInfo appInfo, boolean supportMobileNet,
            FieldElement listener) {
        // A finishing or destroyed activity gets no dialog, and the listener is not called, so the
        // caller hears nothing back.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            UtilityHub.logWarning("DialogManager", "activity is finishing, the update notice is not shown");
            return;
        }
        UtilityHub.logInfo("DialogManager", "show update notice, supportMobileNet=" + supportMobileNet);
        // The null button listeners only create the buttons, and setCancelable(false) keeps the
        // back key from closing the notice.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(StringResources.update_message_updating)
                .setMessage(StringResourceIds2.update_dialog_download_tip)
                .setPositiveButton(StringResourceIds2.update_btn_go_to_update, null)
                .setNegativeButton(StringResourceIds2.update_btn_cancel, null)
                .setCancelable(false)
                .create();
        // Buttons exist only after show, so getButton must follow it. Setting their own click
        // listeners replaces the dialog's, so a tap no longer dismisses it by itself.
        dialog.show();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        UpdateDialogClickListener clickListener = new UpdateDialogClickListener(confirm,
                new UpdateDialogHelper(activity, autoDownload, appInfo, listener), dialog, cancel);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
    }
}
