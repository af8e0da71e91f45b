package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor {
    public final SerialExecutor executor;
    public final Handler mainHandler;
    public final MainThreadPoster mainThreadPoster;

    public MainThreadExecutor(Executor executor) {
        // Bound to the main looper, so posted work runs on the UI thread whatever thread built
        // this.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainThreadPoster = new MainThreadPoster(this);
        this.executor = new SerialExecutor(executor);
    }

    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
