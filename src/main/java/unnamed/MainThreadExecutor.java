/*
 * Runs tasks in one of three ways, fixed at construction. A given executor is wrapped in a
 * SerialExecutor. Type 0 sends tasks to the shared TaskExecutor. Any other type runs them inline
 * on the calling thread. Both constructors create a main-looper Handler and a MainThreadPoster,
 * but execute uses neither.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final SerialExecutor executor;
    public final Handler mainHandler;
    public final MainThreadPoster mainThreadPoster;
    /**
     * Used when built without an executor: 0 runs on the shared task executor, anything else runs
     * directly.
     */
    public final int type;

    public MainThreadExecutor(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainThreadPoster = new MainThreadPoster(this);
        this.executor = new SerialExecutor(executor);
        // -1 is never read, because execute checks for a non-null executor first.
        this.type = -1;
    }

    public MainThreadExecutor(int i) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainThreadPoster = new MainThreadPoster(this);
        this.executor = null;
        this.type = i;
    }

    /**
     * 执行指定的命令。
     *
     * @param runnable 指定命令的可运行实例
     */
    @Override
    public final void execute(Runnable runnable) {
        if (this.executor != null) {
            this.executor.execute(runnable);
            return;
        }
        switch (type) {
            case 0:
                Executor executor = TaskExecutor.getInstance().executor;
                executor.execute(runnable);
                return;
            default:
                runnable.run();
        }
    }
}
