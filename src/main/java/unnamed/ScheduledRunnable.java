/*
 * Runs one task on a worker and disposes that worker as soon as the task ends, whether it returns
 * normally or throws. isDisposed reports the worker's state. A dispose call from inside the task
 * only shuts down an ExecutorWorker's executor.
 */
package unnamed;

public final class ScheduledRunnable implements Disposable, Runnable {
    public final Runnable task;
    public Thread runnerThread;
    public final AbstractScheduler worker;

    public ScheduledRunnable(Runnable runnable, AbstractScheduler abstractScheduler) {
        this.task = runnable;
        this.worker = abstractScheduler;
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return this.worker.isDisposed();
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        // On the task's own thread, an ExecutorWorker is stopped with shutdown, which lets the
        // running task finish rather than interrupting it; the disposed flag makes repeat calls do
        // nothing.
        if (this.runnerThread == Thread.currentThread()) {
            AbstractScheduler abstractScheduler = this.worker;
            if (abstractScheduler instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker) abstractScheduler;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                    return;
                }
                return;
            }
        }
        this.worker.dispose();
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.runnerThread = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            dispose();
            this.runnerThread = null;
        }
    }
}
