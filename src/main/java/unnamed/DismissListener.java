package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

/**
 * Ends the dialog activity that owns a dialog once the dialog is dismissed. Kind 1 hands the
 * dismissal to DialogActivityUtils; any other kind finishes the target activity.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Activity activity) {
        this(0, activity);
    }

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 1) {
            DialogActivityUtils.handleDialogDismiss((DialogActivityUtils) this.target, dialog);
            return;
        }
        Activity activity = (Activity) this.target;
        CollectCenterUtils.finishSafely(activity, activity.getClass().getSimpleName());
    }
}
