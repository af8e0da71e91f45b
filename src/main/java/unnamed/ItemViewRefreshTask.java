package unnamed;

import android.view.View;

/**
 * Switches the capsule from its drag hint to the collected item, one view per kind, posted to
 * that view: 0 hides the drag-to-add container, 1 shows the content layout, 2 and 3 show the two
 * stacked folder layouts (more than one item). Kind 4 runs 500 ms after a dropped item's thumbnail
 * and restarts the auto-hide delay, so the item stays shown for the whole delay.
 */
public final class ItemViewRefreshTask implements Runnable {
    public final SmallCollectController controller;
    public final int kind;

    public ItemViewRefreshTask(SmallCollectController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        SmallCollectController controller = this.controller;
        switch (kind) {
            case 0:
                controller.dragToAddContainer.setVisibility(View.GONE);
                return;
            case 1:
                controller.contentLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                controller.folderLayout1.setVisibility(View.VISIBLE);
                return;
            case 3:
                controller.folderLayout2.setVisibility(View.VISIBLE);
                return;
            default:
                controller.scheduleAutoHide();
                return;
        }
    }
}
