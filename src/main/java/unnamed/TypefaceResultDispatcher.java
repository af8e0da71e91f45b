/*
 * Delivers typeface request results to a callback by posting them to a handler, so the callback
 * runs on that handler's thread and not on the caller's.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class TypefaceResultDispatcher {
    public final TypefaceCallback callback;
    public final Handler handler;

    public TypefaceResultDispatcher(TypefaceCallbackAdapter callbackRequest, Handler handler) {
        this.callback = callbackRequest;
        this.handler = handler;
    }

    public TypefaceResultDispatcher(TypefaceCallback callbackRequest) {
        this.callback = callbackRequest;
        // Uses the current thread's looper when it has one; otherwise results go to the main
        // thread.
        this.handler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
    }

    public void onTypefaceResult(FontSpec fontSpec) {
        Handler handler;
        Runnable deferredTask2;
        int i = fontSpec.fontStyle;
        // A font style of 0 passes the loaded typeface on; any other value passes that style code
        // instead of a typeface.
        if (i == 0) {
            handler = this.handler;
            deferredTask2 = new TaskRunnable3(this.callback, fontSpec.typeface, false, 3);
        } else {
            handler = this.handler;
            deferredTask2 = new DeferredTask2(i, 1, this.callback);
        }
        // Posting defers delivery even when the caller is already on the handler's thread.
        handler.post(deferredTask2);
    }
}
