/*
 * Declares a keyed context that supports folding, lookup, key removal and combination.
 */
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, SuspendFunction operation);

    ErrorObserverBase get(CoroutineKey key);

    CoroutineContext minusKey(CoroutineKey key);

    CoroutineContext plus(CoroutineContext context);
}
