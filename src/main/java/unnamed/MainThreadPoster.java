package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread: post queues a task on the main looper, and as an executor it
 * hands each task to its owner's main-thread handler.
 */
public final class MainThreadPoster implements Executor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final MainThreadExecutor owner;

    public MainThreadPoster(MainThreadExecutor owner) {
        this.owner = owner;
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        owner.mainHandler.post(runnable);
    }
}
