/*
 * Continuation base that holds a coroutine context and lazily builds, caches and releases an
 * intercepted form of itself. intercepted() consults the context element under ErrorConsumer.KEY
 * once and stores the result, and releaseIntercepted() hands that wrapper back to the same
 * element.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class CoroutineContinuation extends BaseContinuation {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;

    public CoroutineContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation = this.intercepted;
        // After releaseIntercepted the field holds EmptyContinuation.INSTANCE rather than null, so
        // no new wrapper is built.
        if (continuation == null) {
            ContinuationReleaser releaser = (ContinuationReleaser) getContext().get(ErrorConsumer.KEY);
            if (releaser != null) {
                ErrorObserverBase errorObserverBase = (ErrorObserverBase) releaser;
                continuation = new InterceptedContinuation(errorObserverBase, this);
            } else {
                // With no interceptor the continuation stands for itself, which releaseIntercepted
                // recognises and skips.
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // The context is null when the one-argument constructor got a null continuation; this
        // check fails on first use.
        CommonUtils3.requireNonNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            Object element = getContext().get(ErrorConsumer.KEY);
            CommonUtils3.requireNonNull(element);
            ((ContinuationReleaser) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = EmptyContinuation.INSTANCE;
    }

    public CoroutineContinuation(Continuation<Object> continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
