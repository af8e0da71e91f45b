package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A runnable notifying an Observer with an increasing sequence of numbers.
 */
public final class IntervalRunnable extends AtomicReference<Disposable> implements Disposable, Runnable {

    private static final long serialVersionUID = 346773832286157679L;

    final Observer downstream;

    long count;

    /**
     * @param downstream the observer receiving the numbers
     */
    public IntervalRunnable(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final boolean isDisposed() {
        // Disposed is checked by reference against the shared DISPOSED marker.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void run() {
        // Emits the current count and then increments it, so the values are 0, 1, 2 and so on.
        // Nothing is emitted after disposal.
        if (get() != DisposableHelper.DISPOSED) {
            downstream.onNext(count++);
        }
    }
}
