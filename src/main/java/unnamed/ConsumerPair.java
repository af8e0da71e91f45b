package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The end of a single-value stream: the value goes to onSuccess, an error to onError, and the
 * pair itself is the Disposable that cancels the stream (AudioUtils keeps it per item to cancel a
 * running conversion). An error thrown by either consumer goes to RxUtils.onError.
 */
public final class ConsumerPair extends AtomicReference<Disposable> implements Emitter, Disposable {
    private static final long serialVersionUID = -7012088219455310787L;

    public final ThrowingConsumer onSuccess;
    public final ThrowingConsumer onError;

    public ConsumerPair(ThrowingConsumer onSuccess, ThrowingConsumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(Object value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onSuccess.accept(value);
        } catch (Throwable error) {
            DisplayUtils.throwIfFatal(error);
            RxUtils.onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onError.accept(error);
        } catch (Throwable inner) {
            DisplayUtils.throwIfFatal(inner);
            RxUtils.onError(inner);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
