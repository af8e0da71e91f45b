package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): base of a task that an AIDL client manager
 * runs against the bound account service. It keeps the caller's context and callback, a timeout
 * that ends the task with onError(null) unless the service answered first, and hands errors to
 * the callback on the UI thread when the context is an Activity.
 */
public abstract class AIDLCallback {
    public final Context context;
    public final LoginCallback handler;
    /** Set once the timeout fired; a later answer from the service is then only reported. */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /** Posted by the manager when it runs the task. */
    public final Runnable timeoutTask = () -> {
        if (cancelled.compareAndSet(false, true)) {
            onError(null);
        }
    };

    public AIDLCallback(Context context, LoginCallback handler) {
        this.context = context;
        this.handler = handler;
    }

    public abstract void execute();

    public abstract void onError(ErrorStatus errorStatus);

    public final void cancelTimeoutTask() {
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    public final void deliverError(ErrorStatus errorStatus) {
        if (handler == null) {
            AppLogger2.infoIf("AIDLTask", "onError : handler is null!", true);
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new TaskRunnable5(7, this, errorStatus));
        } else {
            handler.onError(errorStatus);
        }
    }

    public static void dispatchError(AIDLCallback task, ErrorStatus errorStatus) {
        task.handler.onError(errorStatus);
    }
}
