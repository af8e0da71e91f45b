/*
 * Callback that receives an intercepted suspended continuation so it can be released.
 */
package unnamed;

public interface ContinuationReleaser extends ErrorObserverBase {
    void releaseInterceptedContinuation(SuspendContinuation<?> continuation);
}
