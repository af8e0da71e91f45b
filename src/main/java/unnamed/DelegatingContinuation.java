/*
 * Wraps a continuation so it reports the supplied coroutine context while passing every result
 * straight to the wrapped continuation; the caller frame is the delegate itself when it is a
 * CallerFrame, otherwise null.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingContinuation implements Continuation, CallerFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return delegate instanceof CallerFrame ? (CallerFrame) delegate : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
