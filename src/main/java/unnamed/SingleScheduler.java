/*
 * Runs all scheduled work on a single thread owned by one ScheduledExecutorService. Direct,
 * delayed and periodic tasks go straight to that executor. Workers share it and track their own
 * tasks in a group, so disposing a worker affects only that worker's tasks. A rejected submission
 * is reported through RxUtils.handleError and answered with NoOpDisposable.INSTANCE.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends TaskScheduler {
    /**
     * The priority comes from the rx3.single-priority system property, default 5, clamped to
     * 1..10: 12 becomes 10 and 0 becomes 1.
     */
    public static final PriorityThreadFactory SINGLE_SCHEDULER;
    /**
     * Set once in the constructor and only read afterwards.
     */
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();
    public static final ScheduledExecutorService shutdownExecutor = Executors.newScheduledThreadPool(0);

    public static final class SingleWorker extends AbstractScheduler {
        public volatile boolean disposed;
        public final ScheduledExecutorService executor;
        public final DisposableGroup tasks;

        public SingleWorker(ScheduledExecutorService executorService) {
            this.executor = executorService;
            this.tasks = new DisposableGroup(0);
        }

        @Override
        public Disposable2 scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
            Future future;
            if (this.disposed) {
                return NoOpDisposable.INSTANCE;
            }
            Runnable wrapRunnable = RxUtils.wrapRunnable(runnable);
            CancellableRunnableTask cancellableRunnableTask = new CancellableRunnableTask(wrapRunnable, this.tasks);
            this.tasks.add(cancellableRunnableTask);
            try {
                if (delay <= 0) {
                    // The Callable cast picks the Callable overloads of submit and schedule.
                    future = this.executor.submit((Callable) cancellableRunnableTask);
                } else {
                    future = this.executor.schedule((Callable) cancellableRunnableTask, delay, timeUnit);
                }
                cancellableRunnableTask.setFuture(future);
                return cancellableRunnableTask;
            } catch (RejectedExecutionException e) {
                // A rejection disposes the whole worker and its task group, not just this task.
                dispose();
                RxUtils.handleError(e);
                return NoOpDisposable.INSTANCE;
            }
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void dispose() {
            // The flag makes repeat calls do nothing, and because it is volatile, scheduleDelayed
            // on other threads sees it.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }
    }

    static {
        shutdownExecutor.shutdown();
        SINGLE_SCHEDULER = new PriorityThreadFactory(Math.max(1, Math.min(10, Integer.getInteger("rx3.single-priority", 5).intValue())), "RxSingleScheduler", true);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        boolean purgeEnabled = SchedulerPurger.purgeEnabled;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        // With purging on, the executor is registered in SchedulerPurger.scheduledWorkers, with
        // the same object as both key and value.
        if (SchedulerPurger.purgeEnabled && newScheduledThreadPool instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) newScheduledThreadPool;
            SchedulerPurger.scheduledWorkers.put(scheduledThreadPoolExecutor, newScheduledThreadPool);
        }
        // newScheduledThreadPool(1, ...) has one core thread, so tasks never overlap, and tasks
        // due at the same time run in submission order.
        this.executor.lazySet(newScheduledThreadPool);
    }

    @Override
    public AbstractScheduler createWorker() {
        // Every worker wraps the same executor, so work from all workers and from direct calls
        // shares the one thread.
        return new SingleWorker(this.executor.get());
    }

    @Override
    public Disposable2 scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        Future future;
        DirectTask directTask = new DirectTask(RxUtils.wrapRunnable(runnable));
        AtomicReference<ScheduledExecutorService> atomicReference = this.executor;
        try {
            if (delay <= 0) {
                future = atomicReference.get().submit(directTask);
            } else {
                future = atomicReference.get().schedule(directTask, delay, timeUnit);
            }
            directTask.setFuture(future);
            return directTask;
        } catch (RejectedExecutionException e) {
            RxUtils.handleError(e);
            return NoOpDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable2 schedulePeriodically(IntervalRunnable task, long initialDelay, long period, TimeUnit timeUnit) {
        Future future;
        Runnable wrapRunnable = RxUtils.wrapRunnable(task);
        NoOpDisposable noOpDisposable = NoOpDisposable.INSTANCE;
        AtomicReference<ScheduledExecutorService> atomicReference = this.executor;
        if (period <= 0) {
            ScheduledExecutorService scheduledExecutorService = atomicReference.get();
            RescheduleTask rescheduleTask = new RescheduleTask(wrapRunnable, scheduledExecutorService);
            try {
                if (initialDelay <= 0) {
                    future = scheduledExecutorService.submit(rescheduleTask);
                } else {
                    future = scheduledExecutorService.schedule(rescheduleTask, initialDelay, timeUnit);
                }
                rescheduleTask.setFirst(future);
                return rescheduleTask;
            } catch (RejectedExecutionException e) {
                RxUtils.handleError(e);
                return noOpDisposable;
            }
        }
        CancellableFutureTask cancellableFutureTask = new CancellableFutureTask(wrapRunnable);
        try {
            // With a single thread, a run that takes longer than the period delays the next run
            // rather than overlapping it.
            cancellableFutureTask.setFuture(atomicReference.get().scheduleAtFixedRate(cancellableFutureTask, initialDelay, period, timeUnit));
            return cancellableFutureTask;
        } catch (RejectedExecutionException e2) {
            RxUtils.handleError(e2);
            return noOpDisposable;
        }
    }
}
