package unnamed;

/**
 * Runs a periodic task on its worker until disposed. A failing run releases the worker, so the
 * task is not run again.
 */
public final class PeriodicDirectTask implements Disposable, Runnable {
    final Runnable run;
    final AbstractScheduler worker;
    volatile boolean disposed;

    public PeriodicDirectTask(Runnable run, AbstractScheduler worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (!disposed) {
            try {
                run.run();
            } catch (Throwable error) {
                dispose();
                RxUtils.onError(error);
                throw error;
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
