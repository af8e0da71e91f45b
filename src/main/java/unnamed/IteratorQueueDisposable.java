/*
 * Presents an iterator as a pollable queue for an Observer. Each poll hands out the iterator's
 * next element until the iterator runs dry, and then the done flag makes the queue report empty.
 * Disposal only sets a volatile flag.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class IteratorQueueDisposable extends NonOfferableAtomicInteger {
    public boolean done;
    public volatile boolean disposed;
    public boolean started;
    public final Iterator iterator;
    public final Observer source;
    public boolean fusionRequested;

    public IteratorQueueDisposable(Observer observer, Iterator it) {
        this.source = observer;
        this.iterator = it;
    }

    @Override // unnamed.QueueDisposable
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // unnamed.QueueDisposable
    public final void clear() {
        // Once clear() is called, isEmpty() is true and poll() returns null from then on.
        this.done = true;
    }

    @Override // unnamed.QueueDisposable
    public final void dispose() {
        this.disposed = true;
    }

    @Override // unnamed.QueueDisposable
    public final int requestFusion(int mode) {
        // Fusion is granted, with result 1, only when bit 1 is set in mode. For example, mode 3
        // gives 1 and mode 2 gives 0.
        if ((mode & 1) != 0) {
            this.fusionRequested = true;
            return 1;
        }
        return 0;
    }

    @Override // unnamed.QueueDisposable
    public final boolean isEmpty() {
        return this.done;
    }

    @Override // unnamed.QueueDisposable
    public final Object poll() {
        if (this.done) {
            return null;
        }
        // The first poll calls next() without checking hasNext(), so an empty iterator fails here
        // instead of returning null.
        if (!this.started) {
            this.started = true;
        } else if (!this.iterator.hasNext()) {
            this.done = true;
            return null;
        }
        Object next = this.iterator.next();
        // A null element from the iterator causes a NullPointerException with this message, rather
        // than being treated as the end.
        Objects.requireNonNull(next, "The iterator returned a null value");
        return next;
    }
}
