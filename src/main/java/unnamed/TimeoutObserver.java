/*
 * Observer wrapper that errors downstream with a TimeoutException when no item follows within a
 * fixed 30 units of the given TimeUnit. The inherited AtomicLong value is the index of the latest
 * item, or Long.MAX_VALUE once terminated. onNext and onTimeout must win a compare-and-set on it,
 * and onError and onComplete a getAndSet, before emitting, so a racing item and timer cannot both
 * get through. task holds the pending timer scheduled on worker. onSubscribe only stores upstream,
 * so startTimeout must be called to arm the first timer.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver extends AtomicLong
        implements Observer, Disposable, TimeoutSupport {

    private static final long serialVersionUID = 3764492702657003550L;

    final Observer downstream;

    final long timeout;

    final TimeUnit unit;

    final AbstractScheduler worker;

    final ReferenceDisposable task;

    final AtomicReference<Disposable> upstream;

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(upstream, disposable);

    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
        worker.dispose();
    }


    public TimeoutObserver (Observer actual, TimeUnit unit, AbstractScheduler w) {
        this.downstream = actual;
        // The timeout is fixed at 30 whatever the caller wants; only the unit varies.
        this.timeout = 30L;
        this.unit = unit;
        this.worker = w;
        this.task = new ReferenceDisposable();
        this.upstream = new AtomicReference<Disposable>();
    }

    //订阅者为观察者时，订阅后start超时监听
    //当在指定时间内没有接收到事件就会触发超时事件
    // 若超时后 直接报错  onTimeout
    public void startTimeout(long idx) {
        ReferenceDisposable d = task;
        Disposable newTimer = worker
                .scheduleDelayed(new RecordRunnable(idx, this, 3), timeout, unit);
        // Replaces the previous timer held in task with the one scheduled for this index.
        DisposableHelper.replace(d, newTimer);
    }

    //在超时的时间范围内接收到事件，则删除超时监听。然后重启检测计时。
    @Override
    public void onNext(Object t) {
        long idx = get();
        // 未终止（不是 Long.MAX_VALUE）时才扔到下游
        if (idx != Long.MAX_VALUE) {
            long nextIdx = idx + 1;
            // Losing the CAS means a timeout or terminal event got there first, and the item is
            // dropped.
            if (compareAndSet(idx, nextIdx)) {
                //停止超时 disposed
                ((Disposable) task.get()).dispose();

                // 扔到下游
                downstream.onNext(t);

                //重新开始 新的超时监听
                startTimeout(nextIdx);
            }
        }
    }

    //删除超时监听
    @Override
    public void onError(Throwable t) {
        //避免多次调用
        if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
            //停止超时 disposed
            DisposableHelper.dispose(task);
            //扔到下游
            downstream.onError(t);
            //停止超时 disposed
            worker.dispose();
        } else {
            // A second error after termination goes to RxUtils.reportError instead of downstream.
            RxUtils.reportError(t);
        }
    }



    //删除超时监听
    @Override
    public void onComplete() {
        // Repeated completions after termination are ignored silently.
        if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
            //停止超时 disposed
            DisposableHelper.dispose(task);
           //扔到下游
            downstream.onComplete();
           //停止超时 disposed
            worker.dispose();
        }
    }
    //在timeout后，回调错误，并释放任务
    @Override
    public void onTimeout(long idx) {
        // Succeeds only if no item arrived since this timer was armed; for example a timer for
        // index 2 fails once onNext has moved the value to 3.
        if (compareAndSet(idx, Long.MAX_VALUE)) {
            DisposableHelper.dispose(upstream);
            downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
            worker.dispose();
        }
    }
}
