/*
 * On failure, resumes the held continuation with the Unit value instead of the throwable, so the
 * waiting code continues normally.
 */
package unnamed;

public final class UnitResumeHandler extends CompletionNode {
    public final t01 continuation;

    public UnitResumeHandler(t01<? super UnitValue2> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Throwable th) {
        int i = ResultUtils.SUCCESS;
        UnitValue2 unitValue2 = UnitValue2.INSTANCE;
        this.continuation.resumeWith(unitValue2);
    }
}
