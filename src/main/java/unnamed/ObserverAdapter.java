package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes the signals of an inner source on to a downstream consumer; kind 1 is the inner source
 * of SingleMapObserver: its disposable goes into the parent's reference, which the downstream
 * already holds, so disposing the parent stops the inner source too.
 */
public final class ObserverAdapter implements Emitter {
    public final AtomicReference parent;
    public final Emitter downstream;
    public final int kind;

    public ObserverAdapter(AtomicReference parent, Emitter downstream, int kind) {
        this.parent = parent;
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(this.parent, disposable);
    }

    @Override
    public void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }
}
