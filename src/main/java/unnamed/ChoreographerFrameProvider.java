/*
 * Drives animation frames from the Choreographer. run posts the frame callback. When a frame
 * fires, the dispatcher's handler advances its animations to the current uptime. While the handler
 * still has callbacks, it posts the next frame through its own provider, which it creates lazily,
 * so frames keep coming until no callbacks remain.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

/**
 * Provides frames from the choreographer.
 */
public class ChoreographerFrameProvider extends DispatchBase {

    /**
     * Choreographer.getInstance is bound to the calling thread's Looper, so the provider has to be
     * created on a thread that has one.
     */
    public final Choreographer choreographer = Choreographer.getInstance();

    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            AnimationDispatcher dispatcher = ChoreographerFrameProvider.this.dispatcher;
            long uptimeMillis = SystemClock.uptimeMillis();
            FrameAnimationHandler handler = dispatcher.handler;
            handler.doAnimationFrame(uptimeMillis);
            // With no callbacks left, nothing is posted and the frame loop ends until run is
            // called again.
            if (handler.callbacks.size() > 0) {
                if (handler.provider == null) {
                    handler.provider = new ChoreographerFrameProvider(handler.dispatcher);
                }
                handler.provider.run();
            }
        }
    };

    public ChoreographerFrameProvider(AnimationDispatcher owner) {
        super(owner);
    }

    @Override
    public final void run() {
        Choreographer.FrameCallback frameCallback = this.frameCallback;
        choreographer.postFrameCallback(frameCallback);
    }
}
