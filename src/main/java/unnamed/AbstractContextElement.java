/*
 * A single keyed element of a coroutine-style context. The key is fixed and checked non-null at
 * construction. fold hands the accumulator and this element to the operation exactly once. Lookup,
 * removal and combination are delegated to ByteUtils helpers, with this element as the receiver.
 */
package unnamed;


import kotlin.jvm.functions.Function2;
public abstract class AbstractContextElement implements ErrorObserverBase {
    private final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        CommonUtils3.requireNonNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R r, Function2 operation) {
        CommonUtils3.requireNonNullParameter(operation, "operation");
        return (R) operation.invoke(r, this);
    }

    @Override
    public <E extends ErrorObserverBase> E get(ContextKey contextKey) {
        return (E) ByteUtils.get(this, contextKey);
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey contextKey) {
        return ByteUtils.minusKey(this, contextKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return ByteUtils.plus(this, coroutineContext);
    }
}
