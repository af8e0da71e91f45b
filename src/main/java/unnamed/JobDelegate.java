/*
 * A coroutine job that passes result handling, error transformation, cancellation and close
 * observers on to a parent delegate job. A cancel on this job is ignored once the job has failed
 * or is already cancelling. Otherwise both the delegate and this coroutine are cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;

public abstract class JobDelegate extends JobBase implements DelegateJob {
	public final ParentJob delegate;
	
	public JobDelegate(CoroutineContext context, ParentJob delegate) {
		super(context, true);
		this.delegate = delegate;
	}
	
	@Override
	public final Object handleResult(Continuation continuation, Object arg) {
		return delegate.handleResult(continuation, arg);
	}
	
	@Override
	public final Object transformError(Object arg) {
		return delegate.transformError(arg);
	}
	
	@Override
	public final void cancel(CancellationException cause) {
		Object state = getState();
		if (state instanceof FailureHolder || (state instanceof ExpiringState && ((ExpiringState) state).isCancelling())) {
			return;
		}
		// A null cause is replaced by a JobCancellationException built from this job's
		// cancellation message.
		cancelLocked(cause != null ? cause : new JobCancellationException(cancellationMessage(), null, this));
	}
	
	@Override
	public final void cancelLocked(CancellationException cause) {
		delegate.cancel(cause);
		cancelCoroutine(cause);
	}
	
	@Override
	public void invokeOnClose(CloseObserver o) {
		delegate.invokeOnClose(o);
	}
}
