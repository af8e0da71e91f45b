/*
 * subscribeActual picks, by kind, the observer placed between the source and the caller's
 * observer. The constructor rejects a null source or function. The function is cast to the type
 * its kind needs (CompletionAction, ArgsFunction or Predicate) only at subscription, so a
 * mismatched function fails then with a ClassCastException. Kinds 3 and 8 extend ForwardObserver,
 * override one callback and use its done flag and downstream. Kind 1 uses FinallyObserver, whose
 * AtomicInteger state lets the action run only once.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * One operator over a source Observable, picked by kind: 1 runs the action once when the
 * stream terminates or is disposed (doFinally), 3 turns an error into a last value made by the
 * function (onErrorReturn), 8 passes only the values the predicate accepts (filter); any other
 * kind maps each value through the function.
 */
public final class MapFunction<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final Object function;
    public final int kind;

    public MapFunction(Observable<T> source, Object function, int kind) {
        this.source = Objects.requireNonNull(source, "source is null");
        this.function = Objects.requireNonNull(function, "function is null");
        this.kind = kind;
    }

    @Override
    public void subscribeActual(Observer observer) {
        switch (kind) {
            case 1:
                // Downstream receives the FinallyObserver itself in onSubscribe, so when
                // downstream disposes, the action runs too.
                source.subscribe(new FinallyObserver(observer, (CompletionAction) function));
                return;
            case 3:
                source.subscribe(new Observable.ForwardObserver(observer) {
                    @Override
                    public void onError(Throwable error) {
                        // An error that arrives after termination goes to the global handler, not
                        // downstream.
                        if (done) {
                            RxUtils.onError(error);
                            return;
                        }
                        done = true;
                        Object value;
                        try {
                            // A null result counts as a failure: the NullPointerException from
                            // requireNonNull is caught below like any other exception.
                            value = Objects.requireNonNull(((ArgsFunction) function).apply(error),
                                    "The valueSupplier returned a null value");
                        } catch (Throwable failure) {
                            // If the function fails, downstream gets a RuntimeException with the
                            // failure's message and the original error as its cause, and neither
                            // onNext nor onComplete follows.
                            downstream.onError(new RuntimeException(failure.getMessage(), error));
                            return;
                        }
                        // For example, a source that emits 1 and 2 and then errors gives
                        // downstream 1, 2, the supplied value, and then completion.
                        downstream.onNext(value);
                        downstream.onComplete();
                    }
                });
                return;
            case 8:
                source.subscribe(new Observable.ForwardObserver(observer) {
                    @Override
                    public void onNext(Object value) {
                        // Values that arrive after termination are ignored.
                        if (done) {
                            return;
                        }
                        boolean pass;
                        try {
                            pass = ((Predicate) function).test(value);
                        } catch (Throwable error) {
                            // An exception from the predicate ends the stream through
                            // ForwardObserver.fail, and the value is not emitted.
                            fail(error);
                            return;
                        }
                        // Rejected values are dropped silently. For example, a predicate x > 2
                        // applied to 1, 2, 3 passes only 3.
                        if (pass) {
                            downstream.onNext(value);
                        }
                    }
                });
                return;
            default:
                // Any kind other than 1, 3 or 8 is handed to source.map, so its function must be
                // an ArgsFunction.
                source.map((ArgsFunction) function).subscribe(observer);
        }
    }

    /** Runs the action exactly once, after onError or onComplete, or on dispose. */
    static final class FinallyObserver extends AtomicInteger implements Observer, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;
        final Observer downstream;
        final CompletionAction action;
        Disposable upstream;

        FinallyObserver(Observer downstream, CompletionAction action) {
            this.downstream = downstream;
            this.action = action;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The upstream is kept only when validate accepts it, and this observer is then passed
            // downstream in its place, so downstream disposal goes through dispose below.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            // Downstream is notified before the action runs; the same order holds in onComplete.
            downstream.onError(error);
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void dispose() {
            // If dispose comes after termination, it still calls runFinally, but compareAndSet
            // fails there and the action is not repeated.
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        void runFinally() {
            // The state moves from 0 to 1 only once. For example, if onComplete and then dispose
            // both call runFinally, the second call sees 1 and skips the action. A throwable from
            // the action goes to RxUtils.onError.
            if (compareAndSet(0, 1)) {
                try {
                    action.run();
                } catch (Throwable error) {
                    RxUtils.onError(error);
                }
            }
        }
    }
}
