/*
 * Base for context element keys that keep the outermost key of a chain of derived keys, together
 * with a cast function supplied as a close observer.
 */
package unnamed;

public abstract class AbstractElementKey implements ContextElementKey {
    public final ContextElementKey topmostKey;
    public final LambdaBase safeCastFn;

    public AbstractElementKey(ContextElementKey baseKey, CloseObserver safeCast) {
        CommonUtils3.requireNonNullParameter(baseKey, "baseKey");

        // The observer is cast to LambdaBase, so any other implementation fails here with
        // ClassCastException.
        this.safeCastFn = (LambdaBase) safeCast;

        // Nested keys share the key they were derived from.
        if (baseKey instanceof AbstractElementKey) {
            this.topmostKey = ((AbstractElementKey) baseKey).topmostKey;
        } else {
            this.topmostKey = baseKey;
        }
    }
}
