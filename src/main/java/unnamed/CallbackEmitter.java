/*
 * Bridges push-style calls to an Observer: next, error and complete are forwarded until the
 * emitter is disposed. The AtomicReference value holds the current resource, installed by
 * setCancellable, and disposal state is read from that value through DisposableUtils.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackEmitter extends AtomicReference
        implements CancelHandler, DisposableResource {
    private static final long serialVersionUID = -3434801548987643227L;

    final Observer observer;

    public CallbackEmitter(Observer observer) {
        this.observer = observer;
    }

    public final void complete() {
        if (!isDisposed()) {
            try {
                // dispose sits in finally so the emitter ends terminated even if onComplete
                // throws; a second complete finds it disposed and does nothing.
                observer.onComplete();
            } finally {
                dispose();
            }
        }
    }

    public final void error(Throwable t) {
        if (!isDisposed()) {
            try {
                observer.onError(t);
            } finally {
                dispose();
            }
        } else {
            // Once disposed, the error can no longer reach the observer, so it goes to
            // RxUtils.reportError rather than being dropped.
            RxUtils.reportError(t);
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableUtils.isDisposed((DisposableResource) get());
    }

    public final void next(Object value) {
        // A null value is turned into an error, which also ends the stream.
        if (value == null) {
            error(new NullPointerException("onNext called with a null value."));
            return;
        }
        if (!isDisposed()) {
            observer.onNext(value);
        }
    }

    @Override
    public final void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public void setCancellable(Cancelable c) {
        // The Cancelable is wrapped so it can be stored as this reference's resource.
        DisposableUtils.set(this, new CancellableResource(c));
    }

    @Override
    public final String toString() {
        return CallbackEmitter.class.getSimpleName() + "{" + super.toString() + "}";
    }
}
