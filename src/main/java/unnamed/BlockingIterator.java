/*
 * Bridges a push-based Observer to a blocking Iterator. onNext queues items, onError and
 * onComplete mark the end, and each of them wakes any waiting reader through one shared lock and
 * condition. hasNext blocks the consuming thread until an item arrives, the stream ends or the
 * iterator is disposed. next polls the queue only after hasNext has returned true. The
 * AtomicReference holds the upstream Disposable, so dispose cancels the subscription and also
 * frees a blocked reader.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class BlockingIterator extends AtomicReference<Disposable> implements Observer<Object>, Iterator<Object>, Disposable {
    private static final long serialVersionUID = 6695226475494099826L;
    volatile boolean done;
    volatile Throwable error;
    final Condition condition;
    final Lock lock;
    final SpscQueue queue;

    public BlockingIterator(int i) {
        this.queue = new SpscQueue(i);
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // A stored error is thrown as soon as done is seen, even if items are still queued; once
        // done with an empty queue, the method returns false.
        while (!isDisposed()) {
            boolean isDone = this.done;
            boolean isEmpty = this.queue.isEmpty();
            if (isDone) {
                Throwable failure = this.error;
                if (failure != null) {
                    throw ExceptionHelper.wrapException(failure);
                }
                if (isEmpty) {
                    return false;
                }
            }
            if (!isEmpty) {
                return true;
            }
            try {
                this.lock.lock();
                try {
                    // The condition is rechecked under the lock, and producers signal while
                    // holding it, so an item or completion that arrives between the unlocked check
                    // and await cannot be missed.
                    while (!this.done && this.queue.isEmpty() && !isDisposed()) {
                        this.condition.await();
                    }
                } finally {
                    this.lock.unlock();
                }
            } catch (InterruptedException e) {
                // On interruption the upstream is disposed and other waiters are woken before the
                // wrapped exception is thrown.
                DisposableHelper.dispose(this);
                signalConsumer();
                throw ExceptionHelper.wrapException(e);
            }
        }
        Throwable failure = this.error;
        if (failure != null) {
            throw ExceptionHelper.wrapException(failure);
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.queue.poll();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }

    @Override
    public final void onComplete() {
        this.done = true;
        signalConsumer();
    }

    @Override
    public final void onError(Throwable th) {
        // error is written before done, so a reader that sees done through the volatile read also
        // sees the error.
        this.error = th;
        this.done = true;
        signalConsumer();
    }

    @Override
    public final void onNext(Object obj) {
        this.queue.offer(obj);
        signalConsumer();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
        signalConsumer();
    }

    /**
     * Condition requires the lock to be held for signalAll, and holding it orders the wake-up
     * after any wait check already in progress.
     */
    public final void signalConsumer() {
        this.lock.lock();
        try {
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }
}
