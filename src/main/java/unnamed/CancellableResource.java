/*
 * Keeps the Cancelable in an atomic reference where null means disposed, so dispose and isDisposed
 * share that one state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a Cancelable as a Disposable: the first dispose cancels it, later ones do nothing.
 */
public final class CancellableResource extends AtomicReference<Cancelable> implements DisposableResource {
    private static final long serialVersionUID = 5718521705281392066L;

    public CancellableResource(Cancelable cancelable) {
        super(cancelable);
    }

    @Override
    public void dispose() {
        // The plain read skips the atomic swap once the Cancelable is gone.
        if (get() == null) {
            return;
        }
        Cancelable cancelable = getAndSet(null);
        if (cancelable != null) {
            try {
                cancelable.cancel();
            } catch (Throwable error) {
                // A failure thrown by cancel goes to RxUtils.onError instead of leaving dispose.
                RxUtils.onError(error);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
