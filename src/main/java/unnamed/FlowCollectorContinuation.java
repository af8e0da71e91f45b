/*
 * Saved state for a suspending emit on FlowEmitter. The label, the saved fields and the result
 * carry its progress across suspension.
 */
package unnamed;

public final class FlowCollectorContinuation extends SuspendingContinuation {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final FlowEmitter owner;

    public FlowCollectorContinuation(FlowEmitter owner, ContinuationCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters owner.emit with this same continuation. The
        // resumed value is kept in result.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
