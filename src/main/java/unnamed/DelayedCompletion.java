/*
 * One-shot task that, when run and not yet disposed, sends a single tick of 0 to the observer and
 * then completes it. Its disposal state is kept in the AtomicReference that the class itself
 * extends.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayedCompletion extends AtomicReference implements DisposableResource, Runnable {
    private static final long serialVersionUID = -2809475196591179431L;
    final TickObserver downstream;

    public DelayedCompletion(TickObserver observer) {
        this.downstream = observer;
    }

    @Override
    public final void dispose() {
        DisposalState.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposalState.DISPOSED;
    }

    @Override
    public final void run() {
        if (isDisposed()) {
            return;
        }
        TickObserver observer = this.downstream;
        observer.onTick(0L);
        // Swaps the held value for NoOpResource before onComplete; lazySet is an ordered write
        // without a full memory barrier.
        lazySet(NoOpResource.INSTANCE);
        observer.onComplete();
    }
}
