/*
 * Routes stream assembly, scheduled runnables and undeliverable errors through optional global
 * handlers, and builds the pooled schedulers that RxSchedulers stores. Each handler field is
 * volatile and read once per call into a local, so a handler set from another thread applies from
 * the next call on. createScheduler gives a PoolScheduler that deals workers round robin over
 * single-thread executors. Each worker tracks its pending PoolTasks so that disposing the worker
 * cancels them. Failures inside tasks end up in onError.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hooks of the reactive streams: assembly and scheduling hooks (identity unless a handler is
 * set), the sink for errors that no observer can take, and the factory of the shared schedulers.
 */
public final class RxUtils {
    /** Replaces the error sink when set; otherwise errors go to the thread's uncaught handler. */
    public static volatile ThrowingConsumer errorHandler;
    /**
     * Read by onSchedule, which PoolWorker calls on every runnable before handing it to an
     * executor.
     */
    public static volatile ArgsFunction<? super Runnable, ? extends Runnable> scheduleHandler;
    /** Replaces each completion made by the app's streams when set (AudioConvertHandler). */
    public static volatile ArgsFunction onCompletionAssembly;
    /**
     * RxSchedulers reads these four once, in its static initializer, so one set after that class
     * has loaded no longer changes the stored schedulers.
     */
    public static volatile ArgsFunction initComputationHandler;
    public static volatile ArgsFunction initSingleHandler;
    public static volatile ArgsFunction initIoHandler;
    public static volatile ArgsFunction initNewThreadHandler;
    /**
     * Unlike the init handlers, RxSchedulers' getters read these three on every call.
     */
    public static volatile ArgsFunction<? super Scheduler, ? extends Scheduler> computationHandler;
    public static volatile ArgsFunction<? super Scheduler, ? extends Scheduler> singleHandler;
    public static volatile ArgsFunction<? super Scheduler, ? extends Scheduler> ioHandler;

    private RxUtils() {}

    /**
     * An error that cannot be delivered: to errorHandler when set, else printed and handed to the
     * current thread's uncaught exception handler.
     */
    public static void onError(Throwable error) {
        // A null error becomes an exception here, so the handler, printStackTrace and the uncaught
        // handler always get a real Throwable.
        if (error == null) {
            error = new NullPointerException("onError called with a null Throwable.");
        }
        ThrowingConsumer handler = errorHandler;
        if (handler != null) {
            // If the handler itself throws, its exception is reported first; control then falls
            // through, so the original error is printed and reported as well.
            try {
                handler.accept(error);
                return;
            } catch (Throwable handlerError) {
                handlerError.printStackTrace();
                uncaught(handlerError);
            }
        }
        error.printStackTrace();
        uncaught(error);
    }

    private static void uncaught(Throwable error) {
        // The handler is called directly instead of throwing, so the calling thread keeps running.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    /**
     * These three names do exactly what onError does.
     */
    public static void reportError(Throwable error) {
        onError(error);
    }

    public static void handleError(Throwable error) {
        onError(error);
    }

    public static void onUndeliverableError(Throwable error) {
        onError(error);
    }

    /** Assembly hook: returns the source unchanged. */
    public static <T> T onAssembly(T source) {
        return source;
    }

    /**
     * Like onAssembly, these aliases return their argument unchanged.
     */
    public static <T> T wrap(T source) {
        return onAssembly(source);
    }

    public static <T> T wrapAssembly(T source) {
        return onAssembly(source);
    }

    public static <T> T fromSource(T source) {
        return onAssembly(source);
    }

    public static <T> T create(T source) {
        return onAssembly(source);
    }

    /** An Observable that emits the callable's result. */
    public static <T> Observable<T> create(Callable<? extends T> callable) {
        return onAssembly(Observable.fromCallable(callable));
    }

    /**
     * An Observable that calls the callable for each subscriber and emits each element of the list
     * it returns, then completes; an empty list completes without a value.
     */
    public static <T> Observable<T> createFromList(Callable<? extends java.util.List<? extends T>> callable) {
        return onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                Observable.BooleanDisposable disposable = new Observable.BooleanDisposable();
                // The disposable reaches the observer before the callable runs, so the observer
                // can cancel before any item is emitted.
                observer.onSubscribe(disposable);
                java.util.List<? extends T> items;
                try {
                    items = callable.call();
                } catch (Throwable error) {
                    // After disposal the observer must get no more events, so the error goes to
                    // the global sink instead of being lost.
                    if (!disposable.disposed) {
                        observer.onError(error);
                    } else {
                        onError(error);
                    }
                    return;
                }
                // Disposal is checked before each item. For example, with the list [a, b, c],
                // disposing during onNext(a) means b, c and onComplete are never sent.
                for (T item : items) {
                    if (disposable.disposed) {
                        return;
                    }
                    observer.onNext(item);
                }
                if (!disposable.disposed) {
                    observer.onComplete();
                }
            }
        });
    }

    /** Scheduling hook: the runnable itself unless scheduleHandler is set. */
    public static Runnable onSchedule(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
        ArgsFunction<? super Runnable, ? extends Runnable> handler = scheduleHandler;
        return handler == null ? run : (Runnable) apply(handler, run);
    }

    public static Runnable wrapRunnable(Runnable run) {
        return onSchedule(run);
    }

    public static Runnable wrapTask(Runnable run) {
        return onSchedule(run);
    }

    public static Object apply(ArgsFunction function, Object value) {
        return function.apply(value);
    }

    /**
     * A scheduler over fixed single-threaded executors made by the factory; each worker keeps to
     * one of them, so a worker runs its tasks in order.
     */
    public static Scheduler createScheduler(ThreadFactory factory) {
        // At least two executors, each with its own thread from the factory: one on a single-core
        // device, eight on an eight-core one.
        return new PoolScheduler(factory, Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    static final class PoolScheduler extends Scheduler {
        final ScheduledExecutorService[] executors;
        final AtomicInteger next = new AtomicInteger();

        PoolScheduler(ThreadFactory factory, int size) {
            executors = new ScheduledExecutorService[size];
            for (int i = 0; i < size; i++) {
                executors[i] = Executors.newSingleThreadScheduledExecutor(factory);
            }
        }

        @Override
        public AbstractScheduler createWorker() {
            // The mask clears the sign bit, so the index stays in range after the counter wraps
            // negative. With 4 executors, counter 5 gives index 1.
            int index = (next.getAndIncrement() & Integer.MAX_VALUE) % executors.length;
            return new PoolWorker(executors[index]);
        }
    }

    static final class PoolWorker extends AbstractScheduler {
        final ScheduledExecutorService executor;
        /**
         * A concurrent set, because tasks remove themselves on the executor thread while dispose
         * may iterate on another.
         */
        final java.util.Set<PoolTask> tasks = java.util.concurrent.ConcurrentHashMap.newKeySet();
        volatile boolean disposed;

        PoolWorker(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // The task is added before it is scheduled: with a zero delay it may run and remove
            // itself before schedule returns.
            PoolTask task = new PoolTask(this, onSchedule(runnable));
            tasks.add(task);
            try {
                // A negative delay is clamped to 0. future is set only after schedule returns; a
                // dispose before that finds it null, but done still stops the run.
                task.future = executor.schedule(task, Math.max(0L, delay), unit);
            } catch (java.util.concurrent.RejectedExecutionException e) {
                tasks.remove(task);
                onError(e);
                return EmptyDisposable.INSTANCE;
            }
            return task;
        }

        @Override
        public void dispose() {
            // Setting the flag makes later scheduleDelayed calls return EmptyDisposable; every
            // task still pending is cancelled and forgotten.
            if (!disposed) {
                disposed = true;
                for (PoolTask task : tasks) {
                    task.dispose();
                }
                tasks.clear();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class PoolTask implements Runnable, Disposable {
        final PoolWorker worker;
        final Runnable run;
        volatile ScheduledFuture<?> future;
        volatile boolean done;

        PoolTask(PoolWorker worker, Runnable run) {
            this.worker = worker;
            this.run = run;
        }

        @Override
        public void run() {
            try {
                // cancel(false) cannot stop a task that the executor has already taken, so done is
                // checked here as well.
                if (!done) {
                    run.run();
                }
            } catch (Throwable error) {
                // Without this catch the executor would keep the exception inside the future,
                // where nobody reads it.
                onError(error);
            } finally {
                // done is set even after a failure, so isDisposed is true once the task has run,
                // and the removal keeps the worker's set from growing.
                done = true;
                worker.tasks.remove(this);
            }
        }

        @Override
        public void dispose() {
            done = true;
            ScheduledFuture<?> f = future;
            if (f != null) {
                // false means no interrupt: a run that is already under way finishes.
                f.cancel(false);
            }
            worker.tasks.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return done;
        }
    }
}
