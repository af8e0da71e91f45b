/*
 * Exposes one ExecutionContext through getCoroutineContext.
 */
package unnamed;

public interface CoroutineScopeHolder {
    ExecutionContext getCoroutineContext();
}
