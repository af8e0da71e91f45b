package unnamed;

import com.hihonor.collectcenter.view.common.RenameDialogActivity;

import java.lang.ref.WeakReference;

/**
 * Closes the rename dialog and its activity when the home key is pressed. The activity is held
 * weakly, so the registration with SmallWindowManager does not keep it alive.
 */
public final class RenameHomeKeyListener implements OnHomeKeyListener {
    public final WeakReference<RenameDialogActivity> activityRef;

    public RenameHomeKeyListener(RenameDialogActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onHomeKeyPressed() {
        RenameDialogActivity activity = this.activityRef.get();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.dismissDialog();
        }
    }
}
