/*
 * Wraps a Cancelable in an atomic reference so that disposing cancels it at most once; a null
 * reference means disposed, which c() reports as true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CancelableDisposable extends AtomicReference<Cancelable> implements yn1 {

    private static final long serialVersionUID = 5718521705281392066L;

    public CancelableDisposable(Cancelable cancelable) {
        super(cancelable);
    }

    @Override
    public final boolean c() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet clears the slot atomically, so if dispose runs concurrently, only the
            // caller that gets back the non-null value calls cancel.
            Cancelable c = getAndSet(null);
            if (c != null) {
                try {
                    c.cancel();
                } catch (Throwable ex) {
                    DisplayUtils.rethrowIfFatal(ex);
                    RxUtils.onError(ex);
                }
            }
        }
    }
}
