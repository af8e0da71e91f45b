package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The app's own worker thread. init starts it at the app's start, release stops it when the app
 * terminates, and execute runs a task on it, starting it first when it is not running.
 */
public final class AppInitHolder {
    public static final AppInitHolder INSTANCE = new AppInitHolder();

    private HandlerThread thread;

    private Handler handler;

    private AppInitHolder() {
    }

    public synchronized void init(Context context) {
        if (thread == null) {
            thread = new HandlerThread("AppInitHolder");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized void release(Context context) {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    public synchronized void execute(Context context, Runnable task) {
        init(context);
        handler.post(task);
    }
}
