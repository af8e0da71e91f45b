/*
 * Holds a Disposable in an atomic reference. The disposed check and disposal are both delegated to
 * DisposableHelper, which gets the current value or the reference itself.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceDisposable extends AtomicReference<Disposable> implements Disposable {
    private static final long serialVersionUID = -754898800686245608L;

    public ReferenceDisposable(ReferenceDisposable initialValue) {
        lazySet(initialValue);
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    public ReferenceDisposable() {
    }
}
