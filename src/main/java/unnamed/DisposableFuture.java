/*
 * Wraps a DisposableResource in the Future interface. cancel disposes the resource, while get
 * always returns null and isCancelled and isDone always report false, so the future carries no
 * result and no state.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class DisposableFuture implements Future {
    public final DisposableResource disposable;

    public DisposableFuture(DisposableResource disposable) {
        this.disposable = disposable;
    }

    @Override
    public final boolean cancel(boolean z) {
        this.disposable.dispose();
        return false;
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) {
        return null;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
