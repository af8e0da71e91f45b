package unnamed;

// Actions of DialogClickListener2 that nothing in the app builds: the download-pause dialog of a
// DialogManager2 with a DownloadController (action 1, built only by BackgroundTask5Unreached) and
// the lifecycle dialog (action 2, built only by the constructor below, which nothing calls).
// DownloadController, LifecycleListener3 and DependencyNewUiController.onDismissed stand nowhere
// in the tree. The constructor and the case bodies were moved here unchanged; DialogClickListener2
// keeps each case as a plain return. This file stays out of the build (see README).

import android.content.DialogInterface;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class DialogClickListener2Unreached implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.action) {
            case 1:
                DownloadController downloadController = (DownloadController) payload;
                DialogManager2 dialogManager = (DialogManager2) target;
                dialogManager.getClass();
                downloadController.onPause();
                dialogManager.dismissDownloadPromptSafely();
                dialogManager.callback.onDismissed();
                return;
            case 2:
                DialogManager2 lifecycleDialogManager = (DialogManager2) target;
                lifecycleDialogManager.getClass();
                ((LifecycleListener3) payload).onPause();
                lifecycleDialogManager.callback.onDismissed();
                return;
            default:
                return;
        }
    }

    /**
     * Always builds an action 2 listener.
     */
    public DialogClickListener2Unreached(DialogManager2 dialogManager, LifecycleListener3 lifecycleListener, DragCallback dragCallback) {
        this.action = 2;
        this.target = dialogManager;
        this.payload = lifecycleListener;
    }
}
