/*
 * Continuation state for a suspending call inside SuspendingHandler. It holds spilled locals, the
 * resume label and the value passed back on resumption.
 */
package unnamed;

public final class ResumeContinuation2 extends CoroutineContinuation {
    Object spilled0;
    Object spilled1;
    int label;
    Object result;
    final SuspendingHandler outer;

    public ResumeContinuation2(SuspendingHandler handler, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption, then re-enters handle with this
        // continuation so it can continue from the saved label using the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.outer.handle(null, this);
    }
}
