package unnamed;

/**
 * Runs one task directly scheduled on a scheduler and then releases the worker made for it.
 * Disposing it before the run releases the worker, which drops the task.
 */
public final class DisposeTask implements Disposable, Runnable {
    final Runnable decoratedRun;
    final AbstractScheduler worker;
    volatile boolean disposed;

    public DisposeTask(Runnable decoratedRun, AbstractScheduler worker) {
        this.decoratedRun = decoratedRun;
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            decoratedRun.run();
        } catch (Throwable error) {
            RxUtils.onError(error);
            throw error;
        } finally {
            dispose();
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            worker.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
