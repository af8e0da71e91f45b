/*
 * A stateless, serializable singleton context with no elements: lookups find nothing, folds return
 * the initial value, removing a key changes nothing, and adding a context yields that context
 * unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization resolves to INSTANCE, so a round trip never leaves a second copy.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object obj, gk2 operation) {
        return obj;
    }

    @Override
    public final i11 get(j11 key) {
        CommonUtils3.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(j11 key) {
        CommonUtils3.checkNotNullParameter(key, "key");
        return this;
    }

    /**
     * Adding to the empty context returns the argument itself, not a combined context.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        CommonUtils3.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
