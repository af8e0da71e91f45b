package unnamed;

import android.view.View;

/**
 * Follows a controller's list view: when the list leaves its window the controller's popups
 * (popup menu, custom popup, bottom action menu) are closed, so none outlives the list.
 */
public final class FolderAttachStateListener implements View.OnAttachStateChangeListener {
    public final AbsMainController controller;

    public FolderAttachStateListener(AbsMainController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        controller.dismissPopups();
    }
}
