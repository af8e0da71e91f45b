/*
 * Implements a small push-based reactive stream: an Observable delivers values and then at most
 * one error or completion to an Observer through subscribeActual, which subscribe calls after a
 * null check. Factories and operators such as map, flatMap, timeout, retry, zip and the scheduler
 * shifts return new anonymous Observables that capture their source. When subscribed, each puts
 * one of the nested observer classes between that source and the downstream observer. Sources hand
 * the downstream a Disposable through onSubscribe before other signals, and disposing it reaches
 * back up to the source. Errors that can no longer be delivered go to RxUtils.onError, and
 * blockingFirst turns the push model into a blocking call with a latch.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A push source of values. Subclasses deliver to an Observer in subscribeActual; the operators
 * here wrap this source in another Observable.
 */
public abstract class Observable<T> {
    /** The buffer size that callers hand the operators which take one. */
    public static final int BUFFER_SIZE = 128;

    /**
     * Each source here calls observer.onSubscribe before any other signal, because several
     * observers below read the stored Disposable when a later signal arrives.
     */
    public abstract void subscribeActual(Observer observer);

    /**
     * Only a NullPointerException may leave this method, so callers that catch it also see other
     * failures of subscribeActual, attached as the cause.
     */
    public final void subscribe(Observer observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            // The failure is reported to RxUtils.onError before it is wrapped, so it is recorded
            // even if the caller ignores the thrown exception.
            RxUtils.onError(error);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(error);
            throw npe;
        }
    }

    /** Emits the value, then completes. */
    public static <T> Observable<T> just(T value) {
        Objects.requireNonNull(value, "item is null");
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                BooleanDisposable disposable = new BooleanDisposable();
                observer.onSubscribe(disposable);
                // Disposal is checked again after onNext, so an observer that disposes inside
                // onNext gets no onComplete.
                if (!disposable.disposed) {
                    observer.onNext(value);
                    if (!disposable.disposed) {
                        observer.onComplete();
                    }
                }
            }
        });
    }

    /** Never emits and never terminates. */
    public static <T> Observable<T> never() {
        // The Disposable handed over is EmptyDisposable.INSTANCE, since there is nothing to
        // cancel.
        return new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
            }
        };
    }

    /** Signals the error at once. */
    public static <T> Observable<T> error(Throwable error) {
        Objects.requireNonNull(error, "error is null");
        return new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                // onSubscribe comes first even here, so the observer gets its Disposable before
                // the error.
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(error);
            }
        };
    }

    /** Calls the callable for each subscriber and emits its non-null result. */
    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        Objects.requireNonNull(callable, "callable is null");
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                BooleanDisposable disposable = new BooleanDisposable();
                observer.onSubscribe(disposable);
                // A downstream that disposes inside onSubscribe keeps the callable from being
                // called at all.
                if (disposable.disposed) {
                    return;
                }
                T value;
                try {
                    // A null result becomes a NullPointerException and is handled like any failure
                    // of the callable.
                    value = Objects.requireNonNull(callable.call(), "Callable returned a null value.");
                } catch (Throwable error) {
                    // If the subscriber has disposed while the callable ran, it must get no more
                    // signals, so the error goes to RxUtils.onError instead.
                    if (!disposable.disposed) {
                        observer.onError(error);
                    } else {
                        RxUtils.onError(error);
                    }
                    return;
                }
                if (!disposable.disposed) {
                    observer.onNext(value);
                    if (!disposable.disposed) {
                        observer.onComplete();
                    }
                }
            }
        });
    }

    /** Asks the supplier for a fresh Observable for each subscriber. */
    public static <T> Observable<T> defer(Callable<? extends Observable<? extends T>> supplier) {
        Objects.requireNonNull(supplier, "supplier is null");
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                Observable<? extends T> source;
                try {
                    // The supplier runs once per subscriber, so each subscriber can get its own
                    // source; a null return is treated as a failure.
                    source = Objects.requireNonNull(supplier.call(), "The supplier returned a null ObservableSource");
                } catch (Throwable error) {
                    // The failure happens before any source exists, so an empty Disposable is
                    // handed over first to keep the onSubscribe-first order.
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(error);
                    return;
                }
                source.subscribe(observer);
            }
        });
    }

    /** Subscribes to this source on the scheduler. */
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                // The relay is handed to the downstream before scheduling. That way a dispose()
                // that comes before the scheduled task runs still cancels the task through
                // setTask.
                RelayObserver parent = new RelayObserver(observer);
                observer.onSubscribe(parent);
                // The subscription to the source happens on the scheduler's thread. The relay
                // takes the source's Disposable in its own onSubscribe without passing it down
                // again, because the downstream already holds the relay.
                parent.setTask(scheduler.scheduleDirect(() -> source.subscribe(parent)));
            }
        });
    }

    /** Delivers the signals on the scheduler, in order. */
    public final Observable<T> observeOn(Scheduler scheduler) {
        // With a zero delay and errorsAtOnce false, every signal keeps its order and just moves to
        // the scheduler's worker.
        return shift(scheduler, 0L, TimeUnit.NANOSECONDS, false);
    }

    /** Delivers values and completion after the delay, on the computation scheduler; errors at once. */
    public final Observable<T> delay(long time, TimeUnit unit) {
        // errorsAtOnce is true, so an error is scheduled with no delay. Values and completion wait
        // the full time.
        return shift(RxSchedulers.getComputationScheduler(), time, unit, true);
    }

    /**
     * A fresh worker is created per subscriber, so the signals of one subscription run in order on
     * it. For example, delay(100, ms) schedules each value and the completion 100 ms after it
     * arrived, while an error is scheduled at once.
     */
    private Observable<T> shift(Scheduler scheduler, long delay, TimeUnit unit, boolean errorsAtOnce) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                source.subscribe(new ShiftObserver(observer, scheduler.createWorker(), delay, unit, errorsAtOnce));
            }
        });
    }

    /** Emits the mapper's result for each value. */
    public final <R> Observable<R> map(ArgsFunction<? super T, ? extends R> mapper) {
        Objects.requireNonNull(mapper, "mapper is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<R>() {
            @Override
            public void subscribeActual(Observer observer) {
                source.subscribe(new ForwardObserver(observer) {
                    @Override
                    public void onNext(Object value) {
                        // After the mapper has failed, done is set and later values from the
                        // upstream are dropped.
                        if (done) {
                            return;
                        }
                        Object mapped;
                        try {
                            // A null result of the mapper counts as a failure.
                            mapped = Objects.requireNonNull(mapper.apply((T) value), "The mapper function returned a null value.");
                        } catch (Throwable error) {
                            // fail disposes the upstream before it signals the error, so the
                            // source stops sending.
                            fail(error);
                            return;
                        }
                        downstream.onNext(mapped);
                    }
                });
            }
        });
    }

    /**
     * Subscribes to the mapper's Observable for each value, at most maxConcurrency of them at a
     * time (the others wait in arrival order), and emits their values as they come. Completes once
     * the source and every inner Observable have completed; the first error ends it all. Values
     * pass straight through, so bufferSize only has to be positive.
     */
    public final <R> Observable<R> flatMap(ArgsFunction<? super T, ? extends Observable<? extends R>> mapper, int maxConcurrency, int bufferSize) {
        Objects.requireNonNull(mapper, "mapper is null");
        // bufferSize is only checked to be positive. MergeObserver does not receive it.
        if (maxConcurrency <= 0 || bufferSize <= 0) {
            throw new IllegalArgumentException("maxConcurrency > 0 and bufferSize > 0 required but they were " + maxConcurrency + " and " + bufferSize);
        }
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<R>() {
            @Override
            public void subscribeActual(Observer observer) {
                // Example with maxConcurrency 2: for source values a, b and c, the inners for a
                // and b are subscribed and c's waits. When a's inner completes, c's takes the
                // freed slot.
                source.subscribe(new MergeObserver(observer, mapper, maxConcurrency));
            }
        });
    }

    /** Emits the items in order, then completes. */
    @SafeVarargs
    public static <T> Observable<T> fromArray(T... items) {
        Objects.requireNonNull(items, "items is null");
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                BooleanDisposable disposable = new BooleanDisposable();
                observer.onSubscribe(disposable);
                // Disposal is checked before each item, so disposing during onNext stops the loop
                // at the next item.
                for (T item : items) {
                    if (disposable.disposed) {
                        return;
                    }
                    // A null element ends the stream with an error at that point. For
                    // fromArray("a", null, "b"), "a" is emitted, then the error, and "b" never is.
                    if (item == null) {
                        observer.onError(new NullPointerException("The element is null"));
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

    /**
     * Ends in a TimeoutException when neither a value nor the end comes within the time; the timer
     * runs on the computation scheduler. Once a value has come, the rest passes unchecked.
     */
    public final Observable<T> timeout(long time, TimeUnit unit) {
        Objects.requireNonNull(unit, "unit is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                TimeoutGuard parent = new TimeoutGuard(observer);
                observer.onSubscribe(parent);
                // The timer is assigned before the source is subscribed, so a first signal sent
                // synchronously during subscribe finds it and can dispose it.
                parent.timer = RxSchedulers.getComputationScheduler().scheduleDirect(parent::onTimeout, time, unit);
                source.subscribe(parent);
            }
        });
    }

    /** Resubscribes after an error, at most times more times. */
    public final Observable<T> retry(long times) {
        // times counts resubscriptions, not attempts: retry(2) subscribes at most three times and
        // passes on the third error.
        if (times < 0) {
            throw new IllegalArgumentException("times >= 0 required but it was " + times);
        }
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                // One relay serves as the downstream's Disposable across every resubscription.
                // Each new upstream Disposable replaces the previous one in it.
                RelayObserver parent = new RelayObserver(observer);
                observer.onSubscribe(parent);
                new RetryObserver(parent, source, times).subscribeNext();
            }
        });
    }

    /** Replaces an error with the item and completes. */
    public final Observable<T> onErrorReturnItem(T item) {
        Objects.requireNonNull(item, "item is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                source.subscribe(new ForwardObserver(observer) {
                    @Override
                    public void onError(Throwable error) {
                        // The error becomes an ordinary value followed by completion. done is set
                        // first, so later signals from the upstream are ignored.
                        if (!done) {
                            done = true;
                            downstream.onNext(item);
                            downstream.onComplete();
                        }
                    }
                });
            }
        });
    }

    /** Emits 0 once the delay has passed on the scheduler, then completes. */
    public static Observable<Long> timer(long delay, TimeUnit unit, Scheduler scheduler) {
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        return RxUtils.onAssembly(new Observable<Long>() {
            @Override
            public void subscribeActual(Observer observer) {
                RelayObserver parent = new RelayObserver(observer);
                observer.onSubscribe(parent);
                // The disposed check lets a dispose() that happened during the delay stop the
                // emission. The value 0 goes straight to the observer, not through the relay.
                parent.setTask(scheduler.scheduleDirect(() -> {
                    if (!parent.isDisposed()) {
                        observer.onNext(0L);
                        observer.onComplete();
                    }
                }, Math.max(delay, 0L), unit));
            }
        });
    }

    /** Subscribes to this source only when other emits or completes; an error of other ends the stream. */
    public final Observable<T> delaySubscription(Observable<?> other) {
        Objects.requireNonNull(other, "subscriptionIndicator is null");
        Observable<T> source = this;
        return RxUtils.onAssembly(new Observable<T>() {
            @Override
            public void subscribeActual(Observer observer) {
                RelayObserver parent = new RelayObserver(observer);
                observer.onSubscribe(parent);
                other.subscribe(new Observer() {
                    boolean done;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // While waiting, the other source's Disposable is the relay's task, so
                        // disposing the relay cancels the wait.
                        parent.setTask(disposable);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The first value of other is enough: other is disposed, and the value is
                        // handled like its completion.
                        DisposableHelper.dispose(parent.task);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Once done is set, the wait has ended. Errors of other after that are
                        // dropped, and errors of the real source reach the observer through the
                        // relay.
                        if (!done) {
                            done = true;
                            observer.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // done ensures the real source is subscribed only once, even if other
                        // sends a value and then completes.
                        if (!done) {
                            done = true;
                            source.subscribe(parent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Pairs the values of both sources in order and emits what the zipper makes of each pair. It
     * ends when a source has ended and no value of it is left to pair, or at the first error.
     */
    public static <A, B, R> Observable<R> zip(Observable<? extends A> first, Observable<? extends B> second,
            BinaryOp<? super A, ? super B, ? extends R> zipper) {
        Objects.requireNonNull(first, "source1 is null");
        Objects.requireNonNull(second, "source2 is null");
        Objects.requireNonNull(zipper, "zipper is null");
        return RxUtils.onAssembly(new Observable<R>() {
            @Override
            public void subscribeActual(Observer observer) {
                // The coordinator is the downstream's Disposable. Each source gets its own relay
                // from inner(index), and the index selects its queue.
                ZipCoordinator parent = new ZipCoordinator(observer, zipper);
                observer.onSubscribe(parent);
                // The first source is subscribed before the second relay exists, so a synchronous
                // end or failure of the first source finds upstreams[1] still null.
                first.subscribe(parent.inner(0));
                second.subscribe(parent.inner(1));
            }
        });
    }

    /** Waits for the first value; an empty source gives NoSuchElementException. */
    public final T blockingFirst() {
        // The latch opens on the first value, the error or completion, whichever comes first. The
        // caller's thread blocks until then.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Object> value = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Disposable> upstream = new AtomicReference<>();
        subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                upstream.set(disposable);
            }

            @Override
            public void onNext(Object item) {
                // Only the first value is kept; the upstream is disposed at once, so no more
                // values are produced. This relies on onSubscribe having set upstream before
                // onNext.
                if (value.compareAndSet(null, item)) {
                    upstream.get().dispose();
                    latch.countDown();
                }
            }

            @Override
            public void onError(Throwable error) {
                // An error after the first value is ignored, because the value has already been
                // won.
                if (value.get() == null) {
                    failure.set(error);
                }
                latch.countDown();
            }

            @Override
            public void onComplete() {
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interrupt the subscription is cancelled and the thread's interrupt flag is set
            // again before the exception is wrapped.
            Disposable d = upstream.get();
            if (d != null) {
                d.dispose();
            }
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        Throwable error = failure.get();
        if (error != null) {
            // A RuntimeException is rethrown as it is, and a checked Throwable is wrapped. A
            // completion without any value leaves both references null and leads to
            // NoSuchElementException.
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            throw new RuntimeException(error);
        }
        Object first = value.get();
        if (first == null) {
            throw new NoSuchElementException();
        }
        return (T) first;
    }

    /** A flag Disposable for sources that emit synchronously. */
    static final class BooleanDisposable implements Disposable {
        /**
         * volatile, so a dispose() from another thread is seen by a loop that is emitting.
         */
        volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Passes every signal on; subclasses change one of them. Disposing disposes the upstream. */
    static class ForwardObserver implements Observer, Disposable {
        final Observer downstream;
        Disposable upstream;
        /**
         * Set by the first terminal signal. After that, values are dropped and a second error goes
         * to RxUtils.onError.
         */
        boolean done;

        ForwardObserver(Observer downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The downstream receives this observer, not the upstream Disposable, but only when
            // DisposableHelper.validate accepts the new Disposable.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            if (!done) {
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (done) {
                RxUtils.onError(error);
                return;
            }
            done = true;
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        /**
         * Used when this observer's own code fails. The upstream is disposed first so the source
         * stops, then the error is signalled downstream.
         */
        final void fail(Throwable error) {
            upstream.dispose();
            onError(error);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    /** The state of timeout: waiting for the first signal, passing signals on, or timed out. */
    static final class TimeoutGuard extends AtomicInteger implements Observer, Disposable {
        private static final long serialVersionUID = 3861423187451263513L;
        static final int WAITING = 0;
        static final int PASSING = 1;
        static final int TIMED_OUT = 2;
        final Observer downstream;
        final AtomicReference<Disposable> upstream = new AtomicReference<>();
        volatile Disposable timer;

        TimeoutGuard(Observer downstream) {
            this.downstream = downstream;
        }

        /** True when the signal may pass: the first one stops the timer. */
        boolean pass() {
            // The winning first signal disposes the timer. Later signals pass while the state
            // stays PASSING, so only the first one is timed.
            if (compareAndSet(WAITING, PASSING)) {
                Disposable t = timer;
                if (t != null) {
                    t.dispose();
                }
                return true;
            }
            // After a timeout or a dispose, the state is TIMED_OUT and every signal is refused.
            return get() == PASSING;
        }

        void onTimeout() {
            if (compareAndSet(WAITING, TIMED_OUT)) {
                // The source is disposed before the TimeoutException is sent, so no later value
                // can reach the downstream.
                DisposableHelper.dispose(upstream);
                downstream.onError(new TimeoutException("The source did not signal an event in time"));
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(upstream, disposable);
        }

        @Override
        public void onNext(Object value) {
            if (pass()) {
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (pass()) {
                downstream.onError(error);
            } else {
                // An error that loses to the timeout cannot be delivered any more, so it is
                // reported to RxUtils.onError.
                RxUtils.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (pass()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            set(TIMED_OUT);
            Disposable t = timer;
            if (t != null) {
                t.dispose();
            }
            DisposableHelper.dispose(upstream);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(upstream.get());
        }
    }

    /**
     * Sits between an upstream that is subscribed later (or again) and the downstream, which gets
     * this as its Disposable at once. Disposing it disposes the current upstream and the task.
     */
    static final class RelayObserver extends AtomicReference<Disposable> implements Observer, Disposable {
        private static final long serialVersionUID = 8094547886072529208L;
        final Observer downstream;
        final AtomicReference<Disposable> task = new AtomicReference<>();

        RelayObserver(Observer downstream) {
            this.downstream = downstream;
        }

        void setTask(Disposable disposable) {
            // setOnce is used because each relay here is given at most one task.
            DisposableHelper.setOnce(task, disposable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // replace, not setOnce: retry subscribes again and hands over a new Disposable each
            // time. onSubscribe is not forwarded because the downstream already holds the relay.
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public void onNext(Object value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // The task is disposed first, so a scheduled subscription cannot start after the
            // upstream has been disposed.
            DisposableHelper.dispose(task);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Only the upstream reference is read. A relay that was disposed but never got an
            // upstream still reports true once dispose has passed itself to
            // DisposableHelper.dispose.
            return DisposableHelper.isDisposed(get());
        }
    }

    /** Holds the values of the two zipped sources until each has one to pair. */
    static final class ZipCoordinator implements Disposable {
        final Observer downstream;
        final BinaryOp zipper;
        /**
         * One queue per source, indexed as in inner(index). A value waits here until the other
         * source has one to pair it with.
         */
        final ArrayDeque<Object>[] queues = new ArrayDeque[] {new ArrayDeque<>(), new ArrayDeque<>()};
        final boolean[] ended = new boolean[2];
        final RelayObserver[] upstreams = new RelayObserver[2];
        /**
         * Set at the first completion or error. After it, values are ignored and further errors go
         * to RxUtils.onError.
         */
        boolean done;

        ZipCoordinator(Observer downstream, BinaryOp zipper) {
            this.downstream = downstream;
            this.zipper = zipper;
        }

        Observer inner(int index) {
            RelayObserver relay = new RelayObserver(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object value) {
                    next(index, value);
                }

                @Override
                public void onError(Throwable error) {
                    fail(error);
                }

                @Override
                public void onComplete() {
                    end(index);
                }
            });
            upstreams[index] = relay;
            return relay;
        }

        /**
         * synchronized because the two sources may emit on different threads. Example: first sends
         * 1 and 2, second sends "x"; the pair (1, "x") is zipped and 2 waits in queue 0.
         */
        synchronized void next(int index, Object value) {
            if (done) {
                return;
            }
            queues[index].add(value);
            while (!queues[0].isEmpty() && !queues[1].isEmpty()) {
                Object result;
                try {
                    result = Objects.requireNonNull(zipper.apply(queues[0].poll(), queues[1].poll()), "The zipper returned a null value");
                } catch (Throwable error) {
                    fail(error);
                    return;
                }
                downstream.onNext(result);
            }
            // The end check runs after pairing, because a value may have emptied the queue of a
            // source that had already ended.
            checkEnd();
        }

        synchronized void end(int index) {
            ended[index] = true;
            checkEnd();
        }

        synchronized void fail(Throwable error) {
            if (done) {
                RxUtils.onError(error);
                return;
            }
            done = true;
            dispose();
            downstream.onError(error);
        }

        private void checkEnd() {
            // A source that has ended with an empty queue can never supply another partner, so the
            // zip completes. In the example, if second completes now, it ends at once and 2 is
            // never emitted.
            if (!done && ((ended[0] && queues[0].isEmpty()) || (ended[1] && queues[1].isEmpty()))) {
                done = true;
                // Both relays are disposed, so the source that is still running stops.
                dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // A slot is null while its source has not yet been wired in.
            for (RelayObserver upstream : upstreams) {
                if (upstream != null) {
                    upstream.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return done;
        }
    }

    /** Runs the inner Observables of flatMap and hands their values on one at a time. */
    static final class MergeObserver implements Observer, Disposable {
        final Observer downstream;
        final ArgsFunction mapper;
        final int maxConcurrency;
        /**
         * Inner Observables past the maxConcurrency limit wait here in arrival order. The list
         * running holds the observers of those subscribed, so that dispose can reach them.
         */
        final ArrayDeque<Observable<?>> waiting = new ArrayDeque<>();
        final List<InnerObserver> running = new ArrayList<>();
        Disposable upstream;
        /**
         * The number of occupied slots, from 0 to maxConcurrency, read and changed under the lock.
         */
        int active;
        boolean sourceDone;
        boolean done;
        volatile boolean disposed;

        MergeObserver(Observer downstream, ArgsFunction mapper, int maxConcurrency) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.maxConcurrency = maxConcurrency;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            Observable<?> inner;
            try {
                // The mapper runs outside the lock. A failure or a null result disposes the
                // upstream and ends the stream with the error.
                inner = Objects.requireNonNull((Observable<?>) mapper.apply(value), "The mapper returned a null ObservableSource");
            } catch (Throwable error) {
                upstream.dispose();
                onError(error);
                return;
            }
            synchronized (this) {
                if (done) {
                    return;
                }
                // When all slots are taken, the inner Observable is queued instead of subscribed.
                // innerComplete hands it a slot later.
                if (active == maxConcurrency) {
                    waiting.add(inner);
                    return;
                }
                active++;
            }
            subscribeInner(inner);
        }

        void subscribeInner(Observable<?> inner) {
            InnerObserver observer = new InnerObserver(this);
            synchronized (this) {
                // After dispose the inner Observable is not subscribed and its observer is not
                // added to running.
                if (disposed) {
                    return;
                }
                running.add(observer);
            }
            // The subscription runs after leaving the lock; emit and innerComplete take the lock
            // themselves when the inner Observable signals.
            inner.subscribe(observer);
        }

        /**
         * synchronized so values from inners on different threads reach the downstream one at a
         * time, and none after done.
         */
        synchronized void emit(Object value) {
            if (!done) {
                downstream.onNext(value);
            }
        }

        void innerComplete(InnerObserver observer) {
            Observable<?> next;
            synchronized (this) {
                running.remove(observer);
                // A waiting inner Observable takes over the freed slot, so active stays the same.
                // Only when none waits does active drop, and completion is then checked.
                next = waiting.poll();
                if (next == null) {
                    active--;
                    completeIfDone();
                    return;
                }
            }
            subscribeInner(next);
        }

        private void completeIfDone() {
            // Completion needs the source to have ended and no inner Observable to be running.
            // With the earlier example, active goes 2, 1, 0 as the inners for b and c end, and it
            // completes if the source is done. The callers hold the lock.
            if (active == 0 && sourceDone && !done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable error) {
            // Errors of the source, of the mapper and of any inner Observable all come here. Only
            // the first ends the stream; done is set under the lock.
            synchronized (this) {
                if (done) {
                    RxUtils.onError(error);
                    return;
                }
                done = true;
            }
            // Everything upstream is disposed before the error goes downstream, so the other
            // running inners stop as well.
            dispose();
            downstream.onError(error);
        }

        @Override
        public synchronized void onComplete() {
            sourceDone = true;
            completeIfDone();
        }

        @Override
        public void dispose() {
            List<InnerObserver> inners;
            synchronized (this) {
                // The disposed flag makes dispose run only once, even when onError calls it after
                // the upstream was already disposed.
                if (disposed) {
                    return;
                }
                disposed = true;
                waiting.clear();
                // The running observers are copied under the lock and disposed after leaving it.
                inners = new ArrayList<>(running);
                running.clear();
            }
            upstream.dispose();
            for (InnerObserver inner : inners) {
                DisposableHelper.dispose(inner);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** One inner Observable of a flatMap. */
    static final class InnerObserver extends AtomicReference<Disposable> implements Observer {
        private static final long serialVersionUID = -4606175640614850599L;
        final MergeObserver parent;

        InnerObserver(MergeObserver parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void onNext(Object value) {
            parent.emit(value);
        }

        @Override
        public void onError(Throwable error) {
            parent.onError(error);
        }

        @Override
        public void onComplete() {
            // The parent removes this observer from running and gives its slot to a waiting inner
            // Observable, if any.
            parent.innerComplete(this);
        }
    }

    /** Resubscribes to the source after each error while retries remain. */
    static final class RetryObserver implements Observer {
        final RelayObserver parent;
        final Observable<?> source;
        /**
         * The number of resubscriptions still allowed. It is only read and changed from onError.
         */
        long remaining;

        RetryObserver(RelayObserver parent, Observable<?> source, long remaining) {
            this.parent = parent;
            this.source = source;
            this.remaining = remaining;
        }

        void subscribeNext() {
            // A relay that has been disposed stops the retry loop, so no new subscription is made.
            if (!parent.isDisposed()) {
                source.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Each attempt's Disposable replaces the previous one in the relay, so dispose()
            // always reaches the current subscription.
            parent.onSubscribe(disposable);
        }

        @Override
        public void onNext(Object value) {
            parent.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            // At zero the error is passed on. Otherwise one retry is used up and the source is
            // subscribed again, and the error is dropped.
            if (remaining == 0) {
                parent.onError(error);
            } else {
                remaining--;
                subscribeNext();
            }
        }

        @Override
        public void onComplete() {
            parent.onComplete();
        }
    }

    /** Hands each signal to a worker, which keeps their order; disposing drops pending ones. */
    static final class ShiftObserver implements Observer, Disposable {
        final Observer downstream;
        final AbstractScheduler worker;
        final long delay;
        final TimeUnit unit;
        final boolean errorsAtOnce;
        Disposable upstream;

        ShiftObserver(Observer downstream, AbstractScheduler worker, long delay, TimeUnit unit, boolean errorsAtOnce) {
            this.downstream = downstream;
            this.worker = worker;
            this.delay = delay;
            this.unit = unit;
            this.errorsAtOnce = errorsAtOnce;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            // Each value becomes its own task on the worker, with the same delay, so the order of
            // arrival is kept.
            worker.scheduleDelayed(() -> downstream.onNext(value), delay, unit);
        }

        @Override
        public void onError(Throwable error) {
            // The worker is disposed in finally after the terminal signal, even if the downstream
            // throws, so tasks queued after it do not run.
            worker.scheduleDelayed(() -> {
                try {
                    downstream.onError(error);
                } finally {
                    worker.dispose();
                }
            }, errorsAtOnce ? 0L : delay, unit);
        }

        @Override
        public void onComplete() {
            worker.scheduleDelayed(() -> {
                try {
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }, delay, unit);
        }

        @Override
        public void dispose() {
            // Disposing the worker drops signals that are scheduled but have not been delivered
            // yet.
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // This reports true once the worker is disposed, so it turns true after the terminal
            // signal has been delivered as well as after dispose.
            return worker.isDisposed();
        }
    }
}
