/*
 * Shows a calendar-permission notice as its own activity whose only content is a non-cancelable
 * agree/cancel dialog. start launches the activity and stores the caller's callback in a static
 * field. Closing the dialog finishes the activity, and onDestroy clears both the callback and the
 * dialog.
 */
package com.hihonor.collectcenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;

import unnamed.CalendarPermissionClickListener;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.NoticeDialogCallback;

public class CalendarPermissionNoticeDialog extends BaseActivity {
    public AlertDialog alertDialog;
    // Callback handed over to the dialog activity launched by start()
    public static NoticeDialogCallback pendingListener;

    public CalendarPermissionNoticeDialog() {
    }

    /**
     * A non-Activity context is refused before anything is launched, so the callback is stored
     * only when an activity start was attempted.
     */
    public static void start(Context context, NoticeDialogCallback callback) {
        if (context == null) {
            Logger4.error("CalendarPermissionNoticeDialog", "context is null");
            return;
        }
        if (!(context instanceof Activity)) {
            Logger4.error("CalendarPermissionNoticeDialog", "start failed: context must be Activity");
            return;
        }
        Logger4.info("CalendarPermissionNoticeDialog", " start CalendarPermissionNoticeDialog");
        Intent intent = new Intent(context, CalendarPermissionNoticeDialog.class);
        CollectCenterUtils.startActivitySafely(context, intent, false);
        pendingListener = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app name is formatted into the message resource as its first argument.
        Object[] objs = {this.getString(StringResources2.app_name)};
        String msg = this.getString(StringResources2.calendar_permission_message, objs);
        // Dismisses any dialog this instance still holds before building a new one.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }

        // The two listeners differ only by index, 0 for agree and 1 for cancel.
        this.alertDialog = (new AlertDialog.Builder(this)).setMessage(msg).setPositiveButton(StringResources2.agree, new CalendarPermissionClickListener(this, 0)).setNegativeButton(StringResources2.cancel, new CalendarPermissionClickListener(this, 1)).create();
        this.alertDialog.setOnDismissListener((dialog) -> onDialogDismissed(dialog));
        this.alertDialog.show();
        // Blocks back-key dismissal, so the dialog closes only through its buttons or onDestroy.
        this.alertDialog.setCancelable(false);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        CollectCenterUtils.finishSafely(this, "CalendarPermissionNoticeDialog");
    }

    @Override
    public final void onDestroy() {
        // Cleared on every destroy so the static field does not keep a callback after the screen
        // is gone.
        pendingListener = null;
        super.onDestroy();
        if (this.alertDialog != null) {
            // Detached before dismissing so the dismiss does not call finishSafely on an activity
            // that is already being destroyed.
            this.alertDialog.setOnDismissListener(null);
            if (this.alertDialog.isShowing()) {
                this.alertDialog.dismiss();
            }

            this.alertDialog.setOnShowListener(null);
            this.alertDialog = null;
        }
    }

}
