/*
 * Holds one pending cancellation target, either a segment slot or a disposable handle, next to its
 * owner and handlers, and release() cancels whichever kind is stored. A slot is cleaned with index
 * and the owner's context, so both must be set before release() is called.
 */
package unnamed;

/**
 * Holds a pending segment slot or disposable handle together with its owner and handlers;
 * release() clears the slot or disposes the handle.
 */
public final class DisposableHolder {
    public final RequestSink requestSink;
    public final SlotOwner source;
    public final FunctionInvoke listener;
    /**
     * Holds a SegmentSlot, a DisposableHandleHandle or null. With any other value, release() does
     * nothing.
     */
    public Object pending;
    public final FlagAwareHandler callback;
    public int index;

    public DisposableHolder(SlotOwner source, FlagAwareHandler callback, RequestSink requestSink, FunctionInvoke listener) {
        AwaitRegistrationFunction onElements = AwaitRegistrationFunction.INSTANCE;
        ProcessAwaitFunction onProcessAwaitStart = ProcessAwaitFunction.instance;

        this.source = source;
        this.callback = callback;
        this.requestSink = requestSink;
        this.listener = listener;
        // Starts at -1 until a slot index is stored, and release() passes it to onSlotCleaned
        // unchanged.
        index = -1;
    }

    public final void release() {
        Object obj = pending;
        if (obj instanceof SegmentSlot) {
            ((SegmentSlot) obj).onSlotCleaned(index, source.context);
            return;
        }
        DisposableHandleHandle disposableHandleHandle;
        if (obj instanceof DisposableHandleHandle) {
            disposableHandleHandle = (DisposableHandleHandle) obj;
        } else {
            disposableHandleHandle = null;
        }
        if (disposableHandleHandle != null) {
            disposableHandleHandle.dispose();
        }
    }
}
