package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    // 0 runs on the shared task executor, anything else runs directly
    public final int type;

    public MainThreadExecutor(int i) {
        type = i;
    }

    /**
     * 执行指定的命令。
     *
     * @param runnable 指定命令的可运行实例
     */
    @Override
    public final void execute(Runnable runnable) {
            switch (type) {
            case 0:
                // The delegate's executor is looked up on every call, not cached.
                Executor executor = AppTaskExecutor.getInstance().delegate.executor;
                executor.execute(runnable);
                return;
            default:
            // Runs inline, so exceptions from the runnable reach the caller of execute.
            runnable.run();
        }
    }
}
