/*
 * Continuation that records the resumed result, sets the sign bit of label while keeping its low
 * bits, and re-enters the owner's awaitState with itself.
 */
package unnamed;

public final class ResumeContinuation extends CoroutineContinuation {
    Object result;

    Object L$0;

    int label;

    final SuspendableState this$0;

    public ResumeContinuation(SuspendableState owner, CoroutineContinuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.awaitState(this);
    }
}
