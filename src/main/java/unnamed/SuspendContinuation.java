/*
 * Continuation that re-enters SuspendTarget.execute: invokeSuspend stores the result, sets the
 * sign bit of label, and calls execute with null and itself.
 */
package unnamed;

public final class SuspendContinuation extends CoroutineContinuation {
    Object L$0;
    int label;
    Object result;
    final SuspendTarget this$0;

    public SuspendContinuation(SuspendTarget target, CoroutineContinuation completion) {
        super(completion);
        this.this$0 = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
