package unnamed;

import android.content.ClipData;

/**
 * Passes the result of creating drag data on to an emitter.
 */

public final class DragDataCallback implements DragDataListener {
    public final CallbackEmitter emitter;

    public DragDataCallback(CallbackEmitter event) {
        this.emitter = event;
    }

    @Override
    public final void onError() {
        Logger4.error("CollectManager", "Create DragData error");
        CallbackEmitter emitter = this.emitter;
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
        if (emitter.isDisposed()) {
            return;
        }
        // A successful create emits exactly one ClipData followed by completion.
        emitter.next(data);
        emitter.complete();
    }
}
