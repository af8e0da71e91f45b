/*
 * Routes callbacks and values into an ActionExecutor on the Android main thread. Each public entry
 * point checks the current thread. On the main thread it works directly. Elsewhere it posts a
 * runnable to a Handler bound to the main Looper, so the executor and the pending map are used
 * only from the main thread. The pending map links each registered callback to its task, so that
 * cancel can find the task later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class MainThreadDispatcher {
    public final DispatchHost host;
    /**
     * Maps a callback to the task created for it by register. It is read and changed only on the
     * main thread.
     */
    public final HashMap pending;
    public final Handler handler;
    public final ActionExecutor queue;

    public MainThreadDispatcher(DispatchHost host, String threadName) {
        this.host = host;
        this.pending = new HashMap();
        this.handler = new Handler(Looper.getMainLooper());
        this.queue = new ActionExecutor(this, threadName);
    }

    public final void dispatch(HeightAwareFragment context, LiveDataResultCallback callback) {
        if (CommonUtils2.isMainThread()) {
            ActionTask2 task = new ActionTask2(callback, 1);
            ActionExecutor executor = this.queue;
            // A task is marked prioritized when the executor's activeIndex is 0 or more, which is
            // whenever it is not -1 or lower.
            task.prioritized = executor.activeIndex > -1;
            executor.execute(context, task);
        } else {
            this.handler.post(new DispatchRunnable2(this, context, callback, 8));
        }
    }

    public final void postCancel(LiveDataResultCallback callback) {
        // Registers the callback on the main thread. From any other thread, it hands the callback
        // to the main handler in a DispatchCallbackRunnable.
        if (CommonUtils2.isMainThread()) {
            register(callback);
        } else {
            this.handler.post(new DispatchCallbackRunnable(this, callback, 0));
        }
    }

    public final void register(LiveDataResultCallback callback) {
        ActionTask2 task = new ActionTask2(callback, 1);
        DispatchState state = this.queue;
        task.prioritized = state.activeIndex > -1;

        // The task is stored before it is queued, so a later cancel with the same callback can
        // find it.
        this.pending.put(callback, task);
        state.enqueueTask(task);
    }

    public final void notifyValue(Object value) {
        if (CommonUtils2.isMainThread()) {
            this.queue.dispatchValue(value);
        } else {
            Handler handler = this.handler;
            handler.post(new TaskRunnable3(18, this, value));
        }
    }

    public final void postTimeout(long delayMillis) {
        // After delayMillis, posts the value -1 through the same runnable kind (18) that
        // notifyValue uses off the main thread.
        Integer placeholder = -1;
        Handler handler = this.handler;
        handler.postDelayed(new TaskRunnable3(18, this, placeholder), delayMillis);
    }

    public final void cancel(LiveDataResultCallback callback) {
        if (CommonUtils2.isMainThread()) {
            HashMap pendingMap = this.pending;
            // If the callback was registered, its entry is removed and the stored object is
            // cancelled. Otherwise the callback itself is cancelled.
            LiveDataResultCallback keyToCancel = pendingMap.containsKey(callback) ? (LiveDataResultCallback) pendingMap.remove(callback) : callback;

            this.queue.cancelTask(keyToCancel);
        } else {
            this.handler.post(new DispatchCallbackRunnable(this, callback, 1));
        }
    }
}
