/*
 * Coroutine job that closes its delegate when it ends: with no cause on completion, or with the
 * cause on cancellation. The exception goes to the context's handler only when close fails and
 * flag is false.
 */
package unnamed;

public final class ExceptionHandlingJob extends JobDelegate implements ChannelScope {
    public ExceptionHandlingJob(final CoroutineContext coroutineContext, final ParentJob parentJob) {
        super(coroutineContext, parentJob);
    }

    @Override
    public final void onCompleted(final Object o) {
        final UnitValue2 obj = (UnitValue2)o;
        this.delegate.close((Throwable)null, false);
    }
    
    @Override
    public final void onCancelled(final Throwable t, final boolean flag) {
        final ParentJob channel = this.delegate;
        if (!channel.close(t, false) && !flag) {
            CoroutineErrors.handleException(this.context, t);
        }
    }
}
