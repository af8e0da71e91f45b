/*
 * Error callback that cancels its future when a non-null throwable arrives.
 */
package unnamed;

import java.util.concurrent.Future;

public final class CancelFutureOnCancel implements ErrorCallback {
    public final Future future;

    public CancelFutureOnCancel(Future<?> future) {
        this.future = future;
    }

    @Override
    public final void onError(Throwable th) {
        // A null throwable is ignored; cancel(false) lets a running task finish.
        if (th != null) {
            this.future.cancel(false);
        }
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + "]";
    }
}
