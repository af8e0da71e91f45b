/*
 * A one-argument callback whose argument is ignored; invoking it wakes the stored continuation and
 * also returns the same Unit value.
 */
package unnamed;

// Resumes the captured continuation with Unit when invoked.
public final class ContinuationResumeLambda extends LambdaBase implements CloseObserver {
    final PendingContinuation $cont;

    public ContinuationResumeLambda(PendingContinuation continuation) {
        // Declares an arity of one, matching the single invoke parameter.
        super(1);
        this.$cont = continuation;
    }

    @Override // unnamed.CloseObserver
    public final Object invoke(Object obj) {
        int marker = ResultCompanion.marker;
        UnitValue2 unitValue2 = UnitValue2.INSTANCE;
        ((ResumableContinuation) this.$cont).resumeWith(unitValue2);
        return unitValue2;
    }
}
