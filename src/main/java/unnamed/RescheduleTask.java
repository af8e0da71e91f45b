/*
 * Runs a Runnable repeatedly on a ScheduledExecutorService. After each successful run, call
 * submits itself again and records the new Future in restFuture, while setFirst records the
 * initial one. dispose swaps both slots to the DISPOSED sentinel and cancels what they held, and
 * setFirst or setRest cancel any Future that arrives after disposal. An exception from the task is
 * reported and ends the cycle, because the resubmit is skipped.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class RescheduleTask implements Callable, Disposable {
    // Sentinel stored in both future slots once the task has been disposed.
    public static final FutureTask DISPOSED = new FutureTask<>(FieldElement.cacheB, null);
    public final ScheduledExecutorService executor;
    public final AtomicReference firstFuture;
    public final AtomicReference restFuture;
    public Thread runner;
    public final Runnable task;

    public RescheduleTask(Runnable runnable, ScheduledExecutorService scheduledExecutorService) {
        this.task = runnable;
        this.firstFuture = new AtomicReference();
        this.restFuture = new AtomicReference();
        this.executor = scheduledExecutorService;
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        // Only the first slot is checked; dispose sets it before the rest slot.
        return this.firstFuture.get() == DISPOSED;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            // If the executor refuses the submission, the exception takes the error path below and
            // the cycle stops.
            setRest(this.executor.submit(this));
            this.runner = null;
        } catch (Throwable th) {
            DisplayUtils.logError(th);
            this.runner = null;
            RxUtils.onError(th);
        }
        return null;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        AtomicReference atomicReference = this.firstFuture;
        FutureTask futureTask = DISPOSED;
        Future future = (Future) atomicReference.getAndSet(futureTask);
        if (future != null && future != futureTask) {
            // Interrupts only when disposed from another thread, so a task that disposes itself
            // from inside run does not interrupt its own thread.
            future.cancel(this.runner != Thread.currentThread());
        }
        Future future2 = (Future) this.restFuture.getAndSet(futureTask);
        if (future2 == null || future2 == futureTask) {
            return;
        }
        future2.cancel(this.runner != Thread.currentThread());
    }

    public void setFirst(Future<?> future) {
        AtomicReference atomicReference;
        Future future2;
        do {
            atomicReference = this.firstFuture;
            future2 = (Future) atomicReference.get();
            if (future2 == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!atomicReference.compareAndSet(future2, future));
    }

    public void setRest(Future<?> future) {
        AtomicReference atomicReference;
        Future future2;
        do {
            atomicReference = this.restFuture;
            future2 = (Future) atomicReference.get();
            if (future2 == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!atomicReference.compareAndSet(future2, future));
    }
}
