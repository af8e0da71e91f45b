/*
 * Forwards a dialog's dismiss event to its PermissionDescriptionDialog, calling dismissDialog so
 * that screen ends together with the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.view.common.PermissionDescriptionDialog;

/**
 * Closes the permission description screen once its dialog is gone.
 */
public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionDescriptionDialog activity;

    public PermissionDismissListener(PermissionDescriptionDialog activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dialog argument is ignored, so every dialog this listener is set on closes the same
        // screen.
        this.activity.dismissDialog();
    }
}
