/*
 * Runnable that runs one of two static ItemDragHelper actions on a stored helper, chosen by the
 * mode given at construction.
 */
package unnamed;

import com.hihonor.collectcenter.view.drag.ItemDragHelper;

public final class DragHelperRunnable implements Runnable {
    public final int mode;
    public final ItemDragHelper helper;

    public DragHelperRunnable(ItemDragHelper itemDragHelper, int i) {
        this.mode = i;
        this.helper = itemDragHelper;
    }

    @Override
    public final void run() {
        ItemDragHelper itemDragHelper = this.helper;
        // Mode 0 runs the move step; any other value, not only 1, runs the preview merge.
        switch (this.mode) {
            case 0:
                ItemDragHelper.runOnMove(itemDragHelper);
                return;
            default:
                ItemDragHelper.runPreviewMerge(itemDragHelper);
                return;
        }
    }
}
