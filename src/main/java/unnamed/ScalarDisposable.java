package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Delivers a single value to an observer when run, and can also act as a fused queue holding that one value.
 * State: 0 = initial, 1 = fused, 2 = emitting, 3 = done or disposed.
 */
public final class ScalarDisposable extends AtomicInteger implements QueueDisposable, Runnable {
    private static final long serialVersionUID = 3880992722410194083L;

    final Observer observer;
    final Object value;

    public ScalarDisposable(Observer observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public void clear() {
        lazySet(3);
    }

    @Override
    public void dispose() {
        set(3);
    }

    @Override
    public int requestFusion(int mode) {
        // Only a request that includes mode 1 is granted; poll then hands out the value once and
        // run no longer emits.
        if ((mode & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        // Yields the value only once; the state then moves to 3, so isEmpty turns true and later
        // polls return null.
        if (get() == 1) {
            lazySet(3);
            return value;
        }
        return null;
    }

    @Override
    public void run() {
        // The compare-and-set from 0 lets exactly one run emit; after fusion or disposal, run does
        // nothing.
        if (get() == 0 && compareAndSet(0, 2)) {
            observer.onNext(value);
            // If the node is disposed during onNext, the state is no longer 2 and onComplete is
            // skipped.
            if (get() == 2) {
                lazySet(3);
                observer.onComplete();
            }
        }
    }
}
