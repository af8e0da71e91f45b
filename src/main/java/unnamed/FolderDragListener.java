/*
 * Reacts to drag data being created for a folder detail view. On success it queues a background
 * task over the dragged items and, if a drop target is present, hands the clip data, view,
 * position and items to a DragOrTransferConsumer; on failure it only logs.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

import java.util.ArrayList;
import java.util.Optional;

public final class FolderDragListener implements DragDataListener {
    public final FolderDetailController controller;
    public final ArrayList items;
    public final View view;
    public final Optional dropTarget;

    public FolderDragListener(FolderDetailController controller, ArrayList items, Optional dropTarget, View view, int position) {
        this.controller = controller;
        this.items = items;
        this.dropTarget = dropTarget;
        this.view = view;
        this.position = position;
    }

    public final int position;

    @Override // unnamed.DragDataListener
    public final void onError() {
        Logger4.error("FolderDetailController", "Create DragData error");
    }

    @Override // unnamed.DragDataListener
    public void startDragData(ClipData clipData) {
        // Dereferencing controller makes a null controller fail here with a NullPointerException
        // before any work is queued.
        this.controller.getClass();
        TaskExecutor.getInstance().execute(new BackgroundTask(0, this.items));
        this.dropTarget.ifPresent(new DragOrTransferConsumer(this, this.view, clipData, this.position, this.items));
    }
}
