/*
 * Single observer that races the upstream result against a timeout task. The AtomicReference it
 * extends holds the upstream Disposable, and task holds the timer's. Only the first of onSuccess,
 * onError or run to swap the stored Disposable for DISPOSED acts. A winning result disposes the
 * timer and forwards to downstream; a winning timeout disposes upstream, then either errors with a
 * TimeoutException or subscribes fallback to the other source.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSingleObserver extends AtomicReference implements Emitter, Runnable, Disposable {
  private static final long serialVersionUID = 37497744973048446L;
  FallbackObserver fallback;
  final Emitter downstream;
  FallbackSource other;
  final long timeout;
  final TimeUnit unit;
  final AtomicReference<Disposable> task;

  public TimeoutSingleObserver(Emitter downstream, TimeUnit unit) {
    this.downstream = downstream;
    this.other = null;
    // Fixed at 3 in the caller's unit; in this class it only builds the timeout message, for
    // example 3 with SECONDS.
    this.timeout = 3L;
    this.unit = unit;
    this.task = new AtomicReference<>();
  }

  @Override
  public final void onSubscribe(Disposable disposable) {
    // setOnce keeps the first upstream Disposable and will not replace it with a later one.
    DisposableHelper.setOnce(this, disposable);
  }

  @Override
  public final void onError(Throwable e) {
    Disposable current = (Disposable)this.get();
    DisposableHelper disposed = DisposableHelper.DISPOSED;
    // A late error after another path has won goes to the global RxUtils.onError handler instead
    // of being dropped.
    if (current != disposed && this.compareAndSet(current, disposed)) {
      DisposableHelper.dispose(this.task);
      this.downstream.onError(e);
    } else {
      RxUtils.onError(e);
    }
  }

  @Override
  public final boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable)this.get());
  }

  @Override
  public final void dispose() {
    DisposableHelper.dispose(this);
    DisposableHelper.dispose(this.task);
  }

  @Override
  public final void onSuccess(Object value) {
    Disposable current = (Disposable)this.get();
    DisposableHelper disposed = DisposableHelper.DISPOSED;
    // A success that loses the race is dropped silently.
    if (current != disposed && this.compareAndSet(current, disposed)) {
      DisposableHelper.dispose(this.task);
      this.downstream.onSuccess(value);
    }
  }

  // Runs when the timeout elapses: fails with a TimeoutException or switches to the fallback source.
  @Override
  public final void run() {
    Disposable current = (Disposable)this.get();
    DisposableHelper disposed = DisposableHelper.DISPOSED;
    if (current != disposed && this.compareAndSet(current, disposed)) {
      // current is null when the timeout fires before onSubscribe stored an upstream Disposable.
      if (current != null) {
        current.dispose();
      }

      FallbackSource other = this.other;
      if (other == null) {
        this.downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(this.timeout, this.unit)));
      } else {
        this.other = null;
        FallbackObserver fallback = this.fallback;
        ((SubscribableSource)other).subscribe(fallback);
      }
    }
  }
}
