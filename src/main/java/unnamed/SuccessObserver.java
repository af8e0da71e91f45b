/*
 * Running this object subscribes it to the source, and it forwards each success value or error
 * unchanged to the downstream emitter. It keeps the upstream Disposable in the AtomicReference it
 * extends.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to its source when run and passes the result or the error downstream.
 */
public final class SuccessObserver extends AtomicReference
  implements Emitter, Disposable, Runnable {

    private static final long serialVersionUID = 7000911171163930287L;

    final Emitter downstream;

    final AbstractOperator source;

    final ReferenceDisposable task;

    public SuccessObserver(Emitter downstream, AbstractOperator source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new ReferenceDisposable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public void dispose() {
        // Disposes both the upstream held in this reference and the separate task holder created
        // in the constructor.
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(task);
    }

    @Override
    public void onSuccess(Object t) {
        downstream.onSuccess(t);
    }

    @Override
    public void run() {
        source.subscribe(this);
    }
}
