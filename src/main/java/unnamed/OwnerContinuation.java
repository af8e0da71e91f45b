/*
 * Saved state for a suspending call on ContinuationOwner: invokeSuspend stores the resumed result,
 * sets the top bit of label and calls owner.process again with this object.
 */
package unnamed;

public final class OwnerContinuation extends CoroutineContinuation {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final ContinuationOwner owner;

    public OwnerContinuation(ContinuationOwner continuationOwner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the low 31 bits of label unchanged.
        this.label |= 1 << 31;
        return this.owner.process(null, this);
    }
}
