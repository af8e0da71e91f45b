package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to its source when run and passes the result or the error downstream.
 */
public final class SuccessObserver extends AtomicReference
  implements ResultObserver, DisposableResource, Runnable {

    private static final long serialVersionUID = 7000911171163930287L;

    final ResultObserver downstream;

    final ResultSource source;

    final DisposableSlot task;

    public SuccessObserver(ResultObserver downstream, ResultTask source) {
        this.downstream = downstream;
        this.source = source;
        // Each observer gets its own slot; dispose clears it together with the upstream reference.
        this.task = new DisposableSlot();
    }

    @Override
    public void onSubscribe(DisposableResource d) {
        // The upstream disposable is kept in this object's own reference.
        DisposableRefs.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public boolean isDisposed() {
        // Reports only the upstream reference held in this object, not task.
        return DisposableRefs.isDisposed((DisposableResource) get());
    }

    @Override
    public void dispose() {
        // Both the upstream reference and task are disposed.
        DisposableRefs.dispose(this);
        DisposableRefs.dispose(task);
    }

    @Override
    public void onSuccess(Object t) {
        downstream.onSuccess(t);
    }

    @Override
    public void run() {
        ((ResultTask) source).subscribe(this);
    }
}
