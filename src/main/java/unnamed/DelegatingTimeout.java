/*
 * An IoTimeout that forwards every query, wait and setting to a delegate timeout. The delegate
 * field is public and not final, so it can be swapped later, and each call reads it fresh. Setters
 * return whatever the delegate's call returns. Null delegate, condition and unit arguments are
 * rejected by CommonUtils3.requireNonNullParameter before anything is forwarded.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

public final class DelegatingTimeout extends IoTimeout {
    /**
     * Reassigning this changes which timeout backs all later calls; state held by the old delegate
     * is not carried over.
     */
    public IoTimeout delegate;

    public DelegatingTimeout(IoTimeout delegate) {
        super();
        CommonUtils3.requireNonNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public void awaitSignal(Condition condition) throws InterruptedIOException {
        CommonUtils3.requireNonNullParameter(condition, "condition");
        this.delegate.awaitSignal(condition);
    }

    @Override
    public final IoTimeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final IoTimeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final long deadlineNanos() {
        return this.delegate.deadlineNanos();
    }

    @Override
    public final IoTimeout setTimeout(long timeout) {
        return this.delegate.setTimeout(timeout);
    }

    @Override
    public final IoTimeout setDeadlineIn(long duration, TimeUnit unit) {
        CommonUtils3.requireNonNullParameter(unit, "unit");
        return this.delegate.setDeadlineIn(duration, unit);
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
}
