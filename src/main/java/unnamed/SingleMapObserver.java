package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps a success value to another single and subscribes the downstream to it. The AtomicReference
 * value holds the upstream disposable.
 */
public final class SingleMapObserver extends AtomicReference implements yu6, yn1 {
    private static final long serialVersionUID = 3258103020495908596L;
    final yu6 downstream;
    final ArgsFunction mapper;

    public SingleMapObserver(yu6 emitter, ArgsFunction argsFunction) {
        this.downstream = emitter;
        this.mapper = argsFunction;
    }

    @Override
    public final void onSubscribe(yn1 disposable) {
        // Only the first disposable is accepted. The downstream receives this object, so disposing
        // it disposes the upstream.
        if (ao1.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final boolean isDisposed() {
        return ao1.isDisposed((yn1) get());
    }

    @Override
    public final void dispose() {
        ao1.dispose(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        dv6 apply;
        try {
            Object objApply = this.mapper.apply(obj);
            // A null result from the mapper is treated as an error.
            Objects.requireNonNull(objApply, "The single returned by the mapper is null");
            apply = (dv6) objApply;
        } catch (Throwable th) {
            // Errors that throwIfFatal lets through are delivered to onError instead of being
            // thrown.
            DisplayUtils.throwIfFatal(th);
            this.downstream.onError(th);
            return;
        }
        // If disposal happened while the mapper ran, the returned single is never subscribed.
        if (isDisposed()) {
            return;
        }
        ((AbstractSingle) apply).subscribe(new ObserverAdapter(this, this.downstream, 1));
    }
}
