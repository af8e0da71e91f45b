package unnamed;

import android.content.ClipData;
import android.view.View;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Passes the result of creating drag data on to an emitter; or, in the full-screen form, starts
 * the drag of the selection once its ClipData is ready (as FolderDragListener does for a folder).
 */

public final class DragDataCallback implements DragDataListener {
    public final CallbackEmitter emitter;
    public final FullScreenController controller;
    public final ArrayList items;
    public final Optional dragShadow;
    public final View view;
    public final int position;

    public DragDataCallback(CallbackEmitter event) {
        this.emitter = event;
        this.controller = null;
        this.items = null;
        this.dragShadow = null;
        this.view = null;
        this.position = -1;
    }

    public DragDataCallback(FullScreenController controller, ArrayList items, Optional dragShadow, View view, int position) {
        this.emitter = null;
        this.controller = controller;
        this.items = items;
        this.dragShadow = dragShadow;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onError() {
        Logger4.error("CollectManager", "Create DragData error");
        CallbackEmitter emitter = this.emitter;
        if (emitter == null) {
            return;
        }
        // A disposed emitter has no subscriber, so the error is logged and nothing is emitted.
        if (emitter.isDisposed()) {
            return;
        }
        RuntimeException runtimeException = new RuntimeException("Create DragData error");
        emitter.error(runtimeException);
    }

    @Override
    public void startDragData(ClipData data) {
        CallbackEmitter emitter = this.emitter;
        if (emitter == null) {
            TaskExecutor.getInstance().execute(new BackgroundTask(0, items));
            // Without a shadow nothing is dragged.
            dragShadow.ifPresent(shadow -> {
                // 259: global drag with URI read and write permissions
                view.startDragAndDrop(data, (View.DragShadowBuilder) shadow, null, 259);
                controller.itemDragHelper.startDragAndDrop(view, position);
                CommonUtilMethod.pendingItems = items;
            });
            return;
        }
        if (emitter.isDisposed()) {
            return;
        }
        // A successful create emits exactly one ClipData followed by completion.
        emitter.next(data);
        emitter.complete();
    }
}
