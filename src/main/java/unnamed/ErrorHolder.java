/*
 * Gathers errors without locks in a single atomic slot. Each new error is stored alone or combined
 * with the current one into a CompositeException, until the termination sentinel is swapped in.
 * After that, adds are refused and addThrowable passes the error to RxUtils.onError.
 * tryTerminateConsumer gives the gathered error, or completion, to an observer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference {
    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean tryAddThrowable(Throwable exception) {
        Throwable current;
        ExceptionHelper.Termination sentinel = ExceptionHelper.TERMINATED;
        do {
            current = (Throwable) this.get();
            if (current == sentinel) {
                return false;
            }
        } while (!compareAndSet(current, current == null ? exception : new CompositeException(current, exception)));
        return true;
    }

    public final boolean addThrowable(Throwable exception) {
        if (tryAddThrowable(exception)) {
            return true;
        }
        RxUtils.onError(exception);
        return false;
    }

    public final void tryTerminateConsumer(Observer child) {
        Throwable ex;
        ExceptionHelper.Termination sentinel = ExceptionHelper.TERMINATED;
        ex = (Throwable) this.get();
        if (ex != sentinel) {
            // Once the sentinel is in place, a later call reads it back and signals nothing.
            ex = (Throwable) this.getAndSet(sentinel);
        }
        if (ex == null) {
            child.onComplete();
        } else if (ex != sentinel) {
            child.onError(ex);
        }
    }
}
