/*
 * Frame callback that resumes a waiting continuation with the frame time in nanoseconds, boxed as
 * a Long, on the main dispatcher, without dispatching again.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    /**
     * Must be a PendingContinuationImpl, because doFrame casts it to that type.
     */
    public final PendingContinuation target;

    public FrameCallbackWrapper(PendingContinuation continuation) {
        this.target = continuation;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ConfigEntry defaultEntry = DefaultConfig.defaultEntry;
        MainDispatcher mainDispatcher = MainDispatcherHolder.MAIN_DISPATCHER;
        ((PendingContinuationImpl) this.target).resumeUndispatched(mainDispatcher, Long.valueOf(frameTimeNanos));
    }
}
