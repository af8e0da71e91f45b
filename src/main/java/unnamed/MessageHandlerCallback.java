/*
 * Handler.Callback that treats its owner according to the kind fixed at construction. Kind 0 uses
 * it as a GifFrameLoader: what 1 passes the DelayTarget to onFrameReady and reports the message
 * handled, and what 2 clears that target through the loader's request manager but still returns
 * false. Other codes are left to the handler. Any other kind uses the owner as a SnackbarManager
 * and reacts only to what 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {

    public final int kind;

    public final Object owner;

    public MessageHandlerCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                GifFrameLoader frameLoader = (GifFrameLoader) this.owner;
                int what = msg.what;
                if (what == 1) {
                    frameLoader.onFrameReady((DelayTarget) msg.obj);
                    return true;
                }
                if (what != 2) {
                    return false;
                }
                DelayTarget target = (DelayTarget) msg.obj;
                frameLoader.requestManager.clear(target);
                return false;
            default:
                if (msg.what != 0) {
                    return false;
                }
                SnackbarManager snackbarManager = (SnackbarManager) this.owner;
                // any non-null payload has an unexpected type here
                if (msg.obj != null) {
                    throw new ClassCastException();
                }
                synchronized (snackbarManager.lock) {
                    throw null;
                }
        }
    }
}
