/*
 * Forwards a finished task's outcome to the CompletableTask in holder.target. Cancellation is
 * checked first and completes it without a result; otherwise an error is passed on or the result
 * is set, and then null is returned.
 */
package unnamed;

public final class TaskCompletionContinuation implements Continuation2 {
    public final DispatchRunnable2 holder;

    public TaskCompletionContinuation(DispatchRunnable2 holder) {
        this.holder = holder;
    }

    @Override // unnamed.Continuation2
    public final Object then(Deferred task) {
        DispatchRunnable2 holder = this.holder;
        CompletableTask completableTask = (CompletableTask) holder.target;
        if (task.isCancelled()) {
            completableTask.complete();
        } else if (task.hasError()) {
            completableTask.setError(task.getError());
        } else {
            completableTask.setResult(task.getResult());
        }
        return null;
    }
}
