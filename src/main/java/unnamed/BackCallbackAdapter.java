/*
 * Bridges platform predictive-back callbacks to a BackProgressListener. Each BackEvent is wrapped
 * in a BackEventInfo before it is passed on. Start, progress and cancel are forwarded only while
 * the shared BackCallbackRegistry has a non-null activeCallback; invoke is always forwarded.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final BackProgressListener callback;
    public final BackCallbackRegistry controller;

    public BackCallbackAdapter(BackCallbackRegistry controller, BackProgressListener callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onBackCancelled() {
        if(this.controller.activeCallback != null) {
            this.callback.onCancelled();
        }
    }

    @Override
    public final void onBackInvoked() {
        // Unlike the other three events, this call does not check controller.activeCallback, so
        // the listener hears invoke even when no callback is active.
        this.callback.onInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if(this.controller.activeCallback != null) {
            BackEventInfo info = new BackEventInfo(backEvent);
            this.callback.onProgressed(info);
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if(this.controller.activeCallback != null) {
            BackEventInfo info = new BackEventInfo(backEvent);
            this.callback.onStarted(info);
        }
    }
}
