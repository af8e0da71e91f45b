/*
 * Dialog click listener whose action code picks the outcome for a CalendarPermissionNoticeDialog.
 * Action 0 reports onFinish to the static pendingListener, and any other value reports onCancel
 * and dismisses the clicked dialog interface. Both paths then close the notice through
 * CollectCenterUtils.finishSafely.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.utils.CalendarPermissionNoticeDialog;

public final class CalendarPermissionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CalendarPermissionNoticeDialog dialog;

    public CalendarPermissionClickListener(CalendarPermissionNoticeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        CalendarPermissionNoticeDialog dialog = this.dialog;

        switch (action) {
            case 0:

                // pendingListener is a static field, so the callback reached is whichever one is
                // set on the class, not one tied to this dialog instance; it may be null, hence
                // the check.
                NoticeDialogCallback androidTaskCallback = CalendarPermissionNoticeDialog.pendingListener;
                dialog.getClass();
                NoticeDialogCallback androidTaskCallback1 = CalendarPermissionNoticeDialog.pendingListener;

                if (androidTaskCallback1 != null) {
                    androidTaskCallback1.onFinish();
                }

                CollectCenterUtils.finishSafely(dialog, "CalendarPermissionNoticeDialog");
                return;

            default:

                NoticeDialogCallback androidTaskCallback3 = CalendarPermissionNoticeDialog.pendingListener;
                dialog.getClass();
                NoticeDialogCallback androidTaskCallback4 = CalendarPermissionNoticeDialog.pendingListener;

                if (androidTaskCallback4 != null) {
                    androidTaskCallback4.onCancel();
                }

                // Only the cancel path dismisses the DialogInterface itself before finishing.
                di.dismiss();
                CollectCenterUtils.finishSafely(dialog, "CalendarPermissionNoticeDialog");
        }
    }
}
