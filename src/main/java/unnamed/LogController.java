package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs log work on a dedicated "LogController" handler thread.
 */
public class LogController {
    public  final PrecompEntry threadState = new PrecompEntry(23);
    public final Object controlLock = new Object();

    // Starts the handler thread if needed and posts the log task to it
    public static void startLogThread(LogController controller) {
        PrecompEntry state = controller.threadState;
        Object lock = state.lock;
        synchronized (lock) {
            if (state.handler == null) {
                Thread thread = new HandlerThread("LogController");
                state.thread = thread;
                thread.start();
                Looper looper = ((HandlerThread) state.thread).getLooper();
                state.handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
            }
        }
        // Posted outside the lock on every call, even when the thread already existed.
        controller.threadState.postDelayed(new IndexedRunnable(controller, 12), 0L);
    }

    // Quits the handler thread if it is running
    public static void stopLogThread(LogController controller) {
        PrecompEntry state = controller.threadState;
        Object lock = state.lock;
        synchronized (lock) {
            if (state.handler != null) {
                state.handler = null;
                ((HandlerThread) state.thread).quit();
                state.thread = null;
            }
        }
    }
}
