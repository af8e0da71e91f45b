/*
 * Maps a single success value to another single-value source and passes that source's result
 * downstream, while acting as the downstream's disposable. The upstream subscription is held in
 * this AtomicReference; onSuccess builds the inner source with the mapper and subscribes an
 * ObserverAdapter to it, and errors from upstream or from the mapper go straight to downstream.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleMapObserver extends AtomicReference implements Emitter, Disposable {
    private static final long serialVersionUID = 3258103020495908596L;
    final Emitter downstream;
    final ArgsFunction mapper;

    public SingleMapObserver(Emitter emitter, ArgsFunction argsFunction) {
        this.downstream = emitter;
        this.mapper = argsFunction;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first subscription, so downstream is handed this observer only
        // once.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        AbstractOperator apply;
        try {
            // A mapper exception or a null result is reported through onError instead of being
            // subscribed.
            Object objApply = this.mapper.apply(obj);
            Objects.requireNonNull(objApply, "The single returned by the mapper is null");
            apply = (AbstractOperator) objApply;
        } catch (Throwable th) {
            DisplayUtils.throwIfFatal(th);
            this.downstream.onError(th);
            return;
        }
        // If downstream disposed while the mapper ran, the inner source is never subscribed.
        if (isDisposed()) {
            return;
        }
        apply.subscribe(new ObserverAdapter(this, this.downstream, 1));
    }
}
