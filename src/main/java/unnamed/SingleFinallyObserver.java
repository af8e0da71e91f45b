package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs an action once after the source ends, by value, error or disposal (ObservableOperator
 * kind 2; AudioUtils drops the finished conversion with it). The downstream is told first.
 */
public final class SingleFinallyObserver extends AtomicInteger implements Emitter, Disposable {
    private static final long serialVersionUID = 4109457741734051389L;

    final Emitter downstream;
    final CompletionAction onFinally;
    Disposable upstream;

    public SingleFinallyObserver(Emitter downstream, CompletionAction onFinally) {
        this.downstream = downstream;
        this.onFinally = onFinally;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        this.downstream.onSuccess(value);
        runFinally();
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
        runFinally();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
        runFinally();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    // The first of the ending signals runs the action; an error in it goes to RxUtils.onError.
    void runFinally() {
        if (compareAndSet(0, 1)) {
            try {
                this.onFinally.run();
            } catch (Throwable error) {
                DisplayUtils.throwIfFatal(error);
                RxUtils.onError(error);
            }
        }
    }
}
