package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Button;

/**
 * The update SDK's prompt for the answer of an update check. A found version (result code 0, with
 * the version cached in AppUtils2.updateInfo) gets the dialog whose two buttons
 * UpdateDialogClickListener serves: "Later" (its confirm button) and "Go to update" (its cancel
 * button). Any other answer ends the interaction with its message, shown as a toast when showToast
 * is set (a check the user asked for).
 */
public final class UpdateDialogUtils {
    private UpdateDialogUtils() {
    }

    public static void showUpdateDialog(Activity activity, boolean showToast, AppResponseInfo info, FieldElement listener) {
        Context context = activity.getApplicationContext();
        AppInfo appInfo = AppUtils2.updateInfo;
        int resultCode = info == null ? -1 : info.resultCode;
        if (resultCode != 0 || appInfo == null) {
            int message;
            if (resultCode == 1) {
                message = StringResourceIds2.update_no_new_version;
            } else if (resultCode == 4) {
                message = StringResources.app_list_net_not_connect_des;
            } else {
                message = StringResourceIds2.update_get_info_fail;
            }
            UtilityHub.logInfo("DialogManager", "no update to show, resultCode=" + resultCode);
            AppUtils2.postUpdateResult(context, context.getString(message), showToast, listener);
            AppUtils2.endInteraction(listener, resultCode);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            UtilityHub.logWarning("DialogManager", "activity is finishing, the update dialog is not shown");
            return;
        }
        StringBuilder message = new StringBuilder(context.getString(StringResourceIds2.update_app_version, info.versionName));
        message.append('\n').append(context.getString(StringResourceIds2.update_app_size,
                Formatter.formatFileSize(context, info.apkSize)));
        if (!TextUtils.isEmpty(info.desc)) {
            message.append("\n\n").append(context.getString(StringResourceIds2.update_describe)).append('\n').append(info.desc);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(StringResourceIds2.update_new_version_found)
                .setMessage(message)
                .setNegativeButton(StringResourceIds2.update_later, null)
                .setPositiveButton(StringResourceIds2.update_btn_go_to_update, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The back key closes the dialog like "Later" does, without the button's hook.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onBackPressed();
                AppUtils2.endInteraction(listener, 3009);
            }
        });
        dialog.show();
        CloudAccountLoginHandler handler = new CloudAccountLoginHandler();
        handler.receiverRef = listener;
        handler.callback = appInfo;
        handler.bundle = context;
        handler.unregistered = showToast;
        handler.serviceType = appInfo.appName;
        handler.transId = activity;
        Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The buttons keep the dialog open; the click listener dismisses it where the flow ends.
        UpdateDialogClickListener clickListener = new UpdateDialogClickListener(handler, later, dialog, update);
        later.setOnClickListener(clickListener);
        update.setOnClickListener(clickListener);
    }
}
