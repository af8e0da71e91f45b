/*
 * Base observer that forwards terminal signals downstream at most once and exposes the upstream's
 * queue for operator fusion. On subscription it checks the upstream with
 * DisposableHelper.validate, stores it, keeps the upstream's queue view when one is offered, and
 * only then passes itself downstream. Disposal, clearing and emptiness checks all delegate
 * upstream.
 */
package unnamed;

public abstract class FuseableObserver
        implements Observer,
        QueueDisposable {
    public final Observer downstream;
    public Disposable upstream;
    public QueueDisposable queueDisposable;
    public boolean done;
    public int sourceMode;

    public FuseableObserver(Observer actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(Disposable upstream) {
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            if ((upstream instanceof QueueDisposable)) {
                this.queueDisposable = ((QueueDisposable) upstream);
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        // The first terminal signal wins; a later error goes to RxUtils.onError instead of the
        // downstream.
        if (!this.done) {
            this.done = true;
            this.downstream.onError(t);
        } else {
            RxUtils.onError(t);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void clear() {
        // clear and isEmpty need the queue view captured in onSubscribe, so they are valid only
        // with a queue-capable upstream.
        this.queueDisposable.clear();
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public int requestFusion(int mode) {
        // A request that carries the 4 bit, or an upstream without a queue view, is refused with
        // 0; otherwise the upstream decides, and a non-zero answer is kept in sourceMode.
        if ((this.queueDisposable != null) && ((mode & 4) == 0)) {
            mode = this.queueDisposable.requestFusion(mode);
            if (mode != 0) {
                this.sourceMode = mode;
            }
        } else {
            mode = 0;
        }
        return mode;
    }

    @Override
    public final boolean isEmpty() {
        return this.queueDisposable.isEmpty();
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }
}
