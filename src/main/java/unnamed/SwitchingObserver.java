/*
 * One observer class covering three operators, chosen by kind. Kind 0 sends the first item to an
 * Observer and then completes, kind 1 passes items until remaining runs out, and other kinds give
 * the first item to an Emitter through onSuccess. Each kind keeps a single upstream and forwards
 * dispose and isDisposed to it, so onSubscribe must come first. The done flag lets only one
 * terminal signal through, and errors after it go to RxUtils.onUndeliverableError.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SwitchingObserver implements Observer, Disposable {
   public final int kind;
   public final Object downstream;
    public boolean done;
    public Disposable upstream;
    /**
     * For kind 1 this is the number of items still allowed; kinds 0 and others treat 0 as meaning
     * no item has been seen yet.
     */
    public long remaining;

    /**
     * Fixes kind 1 with a limit of one item.
     */
    public SwitchingObserver(Observer downstream) {
      this.kind = 1;
      this.downstream = downstream;
      this.remaining = 1L;
    }

    /**
     * remaining stays 0, so with kind 1 the downstream completes as soon as it subscribes.
     */
    public SwitchingObserver(Object downstream, int kind) {
      this.kind = kind;
      this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch(this.kind) {
            case 0:
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((Observer)this.downstream).onSubscribe(this);
                }
                break;
            case 1:
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    // With nothing left to pass, the upstream is dropped at once, and the
                    // downstream sees an empty subscription followed by onComplete with no items.
                    boolean empty = this.remaining == 0L;
                    Observer observer = (Observer)this.downstream;
                    if (empty) {
                        this.done = true;
                        disposable.dispose();
                        observer.onSubscribe(EmptyDisposable.INSTANCE);
                        observer.onComplete();
                    } else {
                        observer.onSubscribe(this);
                    }
                }
                break;
            default:
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((Emitter)this.downstream).onSubscribe(this);
                }
        }
    }

    @Override
    public final boolean isDisposed() {
        switch(this.kind) {
            case 0:
                return this.upstream.isDisposed();
            case 1:
                return this.upstream.isDisposed();
            default:
                return this.upstream.isDisposed();
        }
    }

    @Override
    public final void dispose() {
        switch(this.kind) {
            case 0:
                this.upstream.dispose();
                break;
            case 1:
                this.upstream.dispose();
                break;
            default:
                this.upstream.dispose();
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch(this.kind) {
            case 0:
                if (this.done) {
                    RxUtils.onUndeliverableError(error);
                } else {
                    this.done = true;
                    ((Observer)this.downstream).onError(error);
                }
                break;
            case 1:
                if (this.done) {
                    RxUtils.onUndeliverableError(error);
                } else {
                    this.done = true;
                    // Unlike the other kinds, kind 1 also disposes the upstream before passing the
                    // error on.
                    this.upstream.dispose();
                    ((Observer)this.downstream).onError(error);
                }
                break;
            default:
                if (this.done) {
                    RxUtils.onUndeliverableError(error);
                } else {
                    this.done = true;
                    ((Emitter)this.downstream).onError(error);
                }
        }
    }

    @Override
    public final void onNext(Object value) {
        switch(this.kind) {
            case 0:
                if (!this.done) {
                    // The first item sets done and disposes the upstream before being forwarded,
                    // so later items are ignored; for example, with items a and b, a arrives
                    // followed by onComplete and b is dropped.
                    if (this.remaining == 0L) {
                        this.done = true;
                        this.upstream.dispose();
                        Observer observer = (Observer)this.downstream;
                        observer.onNext(value);
                        observer.onComplete();
                    } else {
                        ++this.remaining;
                    }
                }
                break;
            case 1:
                if (!this.done) {
                    // Trace with remaining 1: previous is 1, remaining becomes 0 and last is true,
                    // so the item is forwarded and completion follows. With remaining already 0,
                    // previous is 0 and the item is dropped.
                    long previous = this.remaining--;
                    boolean last;
                    if (previous > 0L) {
                        if (this.remaining == 0L) {
                            last = true;
                        } else {
                            last = false;
                        }

                        ((Observer)this.downstream).onNext(value);
                        if (last) {
                            // onComplete sets done and disposes the upstream, so the source stops
                            // after the last allowed item.
                            this.onComplete();
                        }
                    }
                }
                break;
            default:
                if (!this.done) {
                    if (this.remaining == 0L) {
                        this.done = true;
                        this.upstream.dispose();
                        ((Emitter)this.downstream).onSuccess(value);
                    } else {
                        ++this.remaining;
                    }
                }
        }
    }

    @Override
    public final void onComplete() {
        switch(this.kind) {
            case 0:
                if (!this.done) {
                    this.done = true;
                    ((Observer)this.downstream).onError(new NoSuchElementException());
                }
                break;
            case 1:
                if (!this.done) {
                    this.done = true;
                    this.upstream.dispose();
                    ((Observer)this.downstream).onComplete();
                }
                break;
            default:
                // Other kinds likewise turn a completion without an item into a
                // NoSuchElementException on the Emitter.
                if (!this.done) {
                    this.done = true;
                    ((Emitter)this.downstream).onError(new NoSuchElementException());
                }
        }

    }
}
