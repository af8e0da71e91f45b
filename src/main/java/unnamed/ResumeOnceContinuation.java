/*
 * Resumes a wrapped continuation at most once through an atomic decision field. 0 means undecided
 * and 1 means the caller already suspended. 2 is set here when the result arrives first, and a
 * later resume then throws. resume retries the compare-and-set until it either claims state 0 or
 * sees a settled state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceContinuation extends ScopedCoroutineBase {
    private volatile int _decision$volatile;
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision$volatile");

    public ResumeOnceContinuation(ExecutionContext executionContext, ResumableContinuation resumableContinuation) {
        super(executionContext, resumableContinuation);
    }

    @Override
    public final void resumeWith(Object obj) {
        resume(obj);
    }

    @Override
    public final void resume(Object obj) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        do {
            atomicIntegerFieldUpdater = decisionUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                // State 1: the caller is already waiting, so the result is delivered through the
                // intercepted delegate instead of being picked up inline.
                SystemUtils.resumeWithCoroutine(CoroutineResult.interceptContinuation(delegate), CollectionUtils2.recoverState(obj), null);
                return;
            }
            // 0 -> 2 marks the result as delivered before the caller suspended
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }
}
