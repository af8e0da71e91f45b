/*
 * Counts how many elements of an emitting coroutine context match the context recorded by the
 * collector, as one step of a fold. invoke takes the running count and one element and looks up
 * the collector's element under the same key. For the job key it walks the emitter's chain of
 * scoped parent jobs to check that the emission comes from the collector's job, and throws
 * otherwise. For any other key a mismatch returns Integer.MIN_VALUE.
 */
package unnamed;

public final class ContextFoldOperation extends LambdaBase implements SuspendFunction {
    final CheckedFlowCollector checkContext;

    public ContextFoldOperation(CheckedFlowCollector collector) {
        super(2);
        this.checkContext = collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The accumulator arrives boxed, and each matching element adds one to it.
        int intValue = ((Number) obj).intValue();
        ContextElement element = (ContextElement) obj2;
        ContextKey key = element.getKey();
        ContextElement collectElement = this.checkContext.collectContext.get(key);
        // Jobs are compared by ancestry rather than identity, so an emission from a scoped child
        // of the collecting job still matches.
        if (key == Scheduler.JOB_KEY) {
            CoroutineJob collectJob = (CoroutineJob) collectElement;
            CoroutineJob emissionJob = (CoroutineJob) element;
            // Walk up the emitting job's parents until the collector's job or a non-scoped job is reached
            while (true) {
                if (emissionJob != null) {
                    if (emissionJob == collectJob || !(emissionJob instanceof ScopedJob)) {
                        break;
                    }
                    ChildJobHandle parentHandle = (ChildJobHandle) SupportJob.PARENT_HANDLE.get((SupportJob) emissionJob);
                    emissionJob = parentHandle != null ? parentHandle.getParent() : null;
                } else {
                    emissionJob = null;
                    break;
                }
            }
            if (emissionJob == collectJob) {
                // If both jobs are null the walk also ends at null, so the emission matches but
                // the count is not increased.
                return collectJob != null ? intValue + 1 : intValue;
            }
            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        } else if (element != collectElement) {
            // A differing element returns Integer.MIN_VALUE, so later +1 steps keep the sum
            // negative and unequal to any real count.
            return Integer.MIN_VALUE;
        } else {
            return intValue + 1;
        }
    }
}
