package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.common.PermissionDescriptionDialog;

/**
 * One click listener for several dialogs, chosen by action; the target's type depends on the
 * action. 0 closes the dialog, 1 opens the app's details page in the system settings so that
 * refused permissions can be granted there, 6 closes the permission description, 7 and 8 leave
 * the overlay permission guide without granting, 9 opens the system page of the overlay
 * permission and waits for its result, 10 deletes the entries selected on the personal info screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /** Request code of the overlay permission page; OverlayPermitActivity takes any result. */
    public static final int OVERLAY_REQUEST_CODE = 1001;

    public final Object target;
    public final int action;

    public DialogClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                CollectionPermitActivity activity = (CollectionPermitActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CollectCenterUtils.startActivitySafely(activity, intent, false);
                dialog.dismiss();
                CollectCenterUtils.finishSafely(activity, "CollectionPermitActivity");
                return;
            }
            case 6:
                ((PermissionDescriptionDialog) this.target).dismissDialog();
                return;
            case 7:
                dialog.dismiss();
                CollectCenterUtils.finishSafely(((OverlayPermitHolder) this.target).activity, "OverlayPermitActivity");
                return;
            case 8:
                dialog.dismiss();
                CollectCenterUtils.finishSafely(((OverlayPermitHelper) this.target).activity, "OverlayPermitActivity");
                return;
            case 9: {
                OverlayPermitActivity activity = (OverlayPermitActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                try {
                    activity.startActivityForResult(intent, OVERLAY_REQUEST_CODE);
                } catch (RuntimeException e) {
                    Logger4.error("OverlayPermitActivity", "start overlay permission page failed");
                    CollectCenterUtils.finishSafely(activity, "OverlayPermitActivity");
                }
                return;
            }
            case 10:
                PersonalInfoActivity.finishSelection((PersonalInfoActivity) this.target, dialog);
                return;
            default:
                Logger4.warn("DialogClickListener", "unhandled action " + this.action);
                return;
        }
    }
}
