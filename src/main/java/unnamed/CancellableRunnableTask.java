/*
 * Wraps a Runnable so it can be cancelled both through its executor Future and through a parent
 * CompositeDisposable, coordinating with compare-and-set on three array slots. Slot 0 moves from
 * the parent to DONE_MARK when the run finishes or to DISPOSED_MARK when disposed, and only the
 * winner removes the task from the parent. Slot 1 holds either the future or a terminal mark, so
 * setFuture and dispose can arrive in either order. Slot 2 lets dispose tell whether it is running
 * on the task's own thread.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// slot 0: parent group, slot 1: future, slot 2: running thread
public final class CancellableRunnableTask extends AtomicReferenceArray implements Runnable, Callable, Disposable {
    /**
     * Sentinels are compared by identity only, and each of them is terminal for its slot.
     */
    public static final Object CANCEL_INTERRUPT = new Object();
    public static final Object CANCEL_NO_INTERRUPT = new Object();
    public static final Object DISPOSED_MARK = new Object();
    public static final Object DONE_MARK = new Object();
    private static final long serialVersionUID = -6120223772001106981L;
    final Runnable actual;

    public CancellableRunnableTask(Runnable action, CompositeDisposable parent) {
        super(3);
        this.actual = action;
        lazySet(0, parent);
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        // True after a dispose or after a normal finish. With a null parent, dispose leaves slot 0
        // null, so this stays false until run completes.
        Object obj = get(0);
        return obj == DISPOSED_MARK || obj == DONE_MARK;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Recorded so that a dispose issued from inside the action does not interrupt its own
        // thread.
        lazySet(2, Thread.currentThread());
        try {
            try {
                this.actual.run();
            } catch (Throwable th) {
                // Failures go to RxUtils.onError, never to the caller or the future, so call() always
                // returns null.
                RxUtils.onError(th);
            }
        } finally {
            lazySet(2, null);
            Object obj = get(0);
            // A null parent still gets DONE_MARK here but nothing is removed; a task already
            // disposed keeps its DISPOSED_MARK.
            if (obj != DISPOSED_MARK && compareAndSet(0, obj, DONE_MARK) && obj != null) {
                ((CompositeDisposable) obj).remove(this);
            }
            Object future;
            // Leaves any cancel mark in place and otherwise swaps the future for DONE_MARK,
            // retrying when setFuture or dispose changes the slot concurrently.
            do {
                future = get(1);
            } while (future != CANCEL_NO_INTERRUPT && future != CANCEL_INTERRUPT && !compareAndSet(1, future, DONE_MARK));
        }
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        // Stores the cancel mark first. If the future is still null, a later setFuture sees the
        // mark and cancels with the same interrupt choice.
        while (true) {
            Object future = get(1);
            if (future == DONE_MARK || future == CANCEL_NO_INTERRUPT || future == CANCEL_INTERRUPT) {
                break;
            }
            // interrupt only when disposed from a thread other than the running one
            boolean interrupt = get(2) != Thread.currentThread();
            if (compareAndSet(1, future, interrupt ? CANCEL_INTERRUPT : CANCEL_NO_INTERRUPT)) {
                if (future != null) {
                    ((Future) future).cancel(interrupt);
                }
                break;
            }
        }
        Object obj;
        // Swaps the parent for DISPOSED_MARK unless the task is already finished or disposed, or
        // has no parent; only a successful swap removes it from the group.
        do {
            obj = get(0);
            if (obj == DONE_MARK || obj == DISPOSED_MARK || obj == null) {
                return;
            }
        } while (!compareAndSet(0, obj, DISPOSED_MARK));
        ((CompositeDisposable) obj).remove(this);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        run();
        return null;
    }

    public void setFuture(Future<?> future) {
        Object obj;
        while (true) {
            // DONE_MARK means the run already finished, so the new future is dropped. A cancel
            // mark means dispose came first, so the future is cancelled at once.
            obj = get(1);
            if (obj == DONE_MARK) {
                return;
            }
            if (obj == CANCEL_NO_INTERRUPT) {
                future.cancel(false);
                return;
            } else if (obj == CANCEL_INTERRUPT) {
                future.cancel(true);
                return;
            } else if (compareAndSet(1, obj, future)) {
                return;
            }
        }
    }
}
