/*
 * Debounces items: each new item cancels the pending delayed task and schedules a fresh one, so
 * only the item followed by a quiet period of length timeout keeps a live task. Completion runs
 * any pending task at once, before completing downstream; an error drops it. The scheduler is
 * disposed on either terminal event and on dispose.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DebounceObserver implements Observer, Disposable {
    public final long timeout;
    public final TimeUnit unit;
    public final AbstractScheduler scheduler;
    public Disposable upstream;
    public DebounceTask debounceTask;
    /**
     * Incremented once per item and given to that item's task, so each task carries the position
     * of the item it was built for.
     */
    public volatile long emissionIndex;
    public boolean done;
    public final SerialObserver downstream;

    public DebounceObserver(SerialObserver downstream, long timeout, TimeUnit unit, AbstractScheduler scheduler) {
        super();
        this.downstream = downstream;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (!done) {
            long idx = emissionIndex;
            idx += 1;
            emissionIndex = idx;
            if (debounceTask != null) {
                DisposableHelper.dispose(debounceTask);
            }

            DebounceTask tmp = new DebounceTask(t, idx, this);
            debounceTask = tmp;
            Disposable d = scheduler.scheduleDelayed(tmp, timeout, unit);
            // Stores the scheduler's handle in the task, so disposing the task on the next item
            // also cancels its timed run.
            DisposableHelper.replace(tmp, d);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (done) {
            RxUtils.onError(e);
        } else {
            if (debounceTask != null) {
                DisposableHelper.dispose(debounceTask);
            }

            done = true;
            downstream.onError(e);
            scheduler.dispose();
        }

    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            // Disposing first cancels the timed run, then run() delivers the last item on this
            // thread before onComplete, instead of dropping it.
            DebounceTask d = debounceTask;
            if (d != null) {
                DisposableHelper.dispose(d);
            }

            if (d != null) {
                d.run();
            }

            downstream.onComplete();
            scheduler.dispose();
        }

    }

    @Override
    public final void dispose() {
        upstream.dispose();
        scheduler.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return scheduler.isDisposed();
    }
}
