/*
 * Routes a dialog dismissal to one of two MergeLoadingActivity handlers, chosen by kind. Kind 0
 * goes to the loading-dialog handler and every other value goes to the progress-dialog handler, so
 * one class serves both dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.export.view.MergeLoadingActivity;

public final class MergeLoadingDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MergeLoadingActivity activity;

    public MergeLoadingDismissListener(MergeLoadingActivity mergeLoadingActivity, int i) {
        this.kind = i;
        this.activity = mergeLoadingActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                MergeLoadingActivity.onLoadingDialogDismiss(this.activity, dialogInterface);
                return;
            default:
                MergeLoadingActivity.onProgressDialogDismiss(this.activity, dialogInterface);
                return;
        }
    }
}
