/*
 * Runs scheduled tasks one at a time on a wrapped ExecutorService: immediate tasks are queued, and
 * a single drain pass (run) executes them. The wip counter decides who starts draining; only the
 * caller that raises it from 0 submits this object to the executor. Delayed tasks are timed by the
 * executor when it is a ScheduledExecutorService and by ConfigBase.HELPER otherwise. They are
 * tracked in composite so that dispose can cancel them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutorHolder extends AbstractScheduler implements Runnable {

    public final ExecutorService executor;
    public final ce6 queue;
    public volatile boolean disposed;
    public final AtomicInteger wip = new AtomicInteger();
    public final lv0 composite = new lv0(0);

    public TaskExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
        this.queue = new ce6(8);
    }

    @Override
    public final Disposable schedule4(Runnable runnable) {
        if (this.disposed) {
            return wx1.INSTANCE;
        }
        Runnable task = RxUtils.wrapTask(runnable);
        QueuedTask queuedTask = new QueuedTask(task);
        this.queue.offer(queuedTask);
        // Only the step up from 0 submits a drain; later calls just add to the queue and to the
        // count, which the running drain consumes.
        if (this.wip.getAndIncrement() == 0) {
            try {
                this.executor.execute(this);
            } catch (RejectedExecutionException e) {
                this.disposed = true;
                this.queue.clear();
                RxUtils.onError(e);
                return wx1.INSTANCE;
            }
        }
        return queuedTask;
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Zero or negative delays take the immediate queue path.
        if (delay <= 0) {
            return schedule4(runnable);
        }
        if (this.disposed) {
            return wx1.INSTANCE;
        }
        tl6 first = new tl6();
        tl6 result = new tl6(first);
        CancellableRunnableTask cancellableRunnableTask = new CancellableRunnableTask(new DispatchRunnable2(this, result, RxUtils.wrapTask(runnable), 4), this.composite);
        this.composite.a(cancellableRunnableTask);
        ExecutorService executorService = this.executor;
        if (executorService instanceof ScheduledExecutorService) {
            try {
                cancellableRunnableTask.setFuture(((ScheduledExecutorService) executorService).schedule((Callable) cancellableRunnableTask, delay, timeUnit));
            } catch (RejectedExecutionException e) {
                this.disposed = true;
                RxUtils.onError(e);
                return wx1.INSTANCE;
            }
        } else {
            // The shared helper does the timing here, and its Disposable is adapted so the task
            // can cancel it as it would a future.
            Disposable scheduled = ConfigBase.HELPER.scheduleDirect(cancellableRunnableTask, delay, timeUnit);
            cancellableRunnableTask.setFuture(new DisposableFuture(scheduled));
        }
        DisposableHelper.d(first, cancellableRunnableTask);
        return result;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.composite.dispose();
        // Incrementing wip keeps a new drain from starting. If no drain was running, the queue is
        // cleared here; otherwise the running drain sees disposed and clears it.
        if (this.wip.getAndIncrement() == 0) {
            this.queue.clear();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ce6 pending = this.queue;
        int missed = 1;
        while (!this.disposed) {
            do {
                Runnable runnable = (Runnable) pending.poll();
                if (runnable == null) {
                    if (this.disposed) {
                        pending.clear();
                        return;
                    }
                    // Subtracting the handled count returns how many schedules arrived in the
                    // meantime. For example, wip 3 with missed 1 leaves 2, so draining continues
                    // until a pass brings the count to 0.
                    missed = this.wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    runnable.run();
                }
            } while (!this.disposed);
            pending.clear();
            return;
        }
        pending.clear();
    }
}
