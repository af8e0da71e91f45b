/*
 * Completion node that, when signalled, resumes a waiting continuation with the final state of its
 * source.
 */
package unnamed;

public final class ResultSubscriber extends CompletionNode {
    public final ResumableContinuation downstream;
    public final AwaitProcess source;

    public ResultSubscriber(AwaitProcess awaitProcess, ResumableContinuation continuation) {
        this.source = awaitProcess;
        this.downstream = continuation;
    }

    @Override
    public final void onError(Throwable th) {
        ResumableContinuation continuation = this.downstream;
        AwaitProcess awaitProcess = this.source;
        Object s = awaitProcess.getState();
        // A FailureHolder is passed on as it is; any other state is unboxed first, so the
        // continuation receives the plain result.
        if (!(s instanceof FailureHolder)) {
            s = CoroutineResult.unboxState(s);
        }
        ((ResumableContinuationImpl) continuation).resumeFrom(awaitProcess, s);
    }
}
