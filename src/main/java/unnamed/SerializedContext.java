/*
 * Serialized form of a combined coroutine context that keeps its elements as an array. On
 * deserialization, readResolve adds them to EmptyCoroutineContext with plus, in array order, and
 * returns that context in place of this holder.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    private final CoroutineContext[] elements;

    static {
        new SerializedContextCompanion(null);
    }

    public SerializedContext(CoroutineContext[] coroutineContextArr) {
        this.elements = coroutineContextArr;
    }

    /**
     * An empty array gives EmptyCoroutineContext itself.
     */
    private final Object readResolve() {
        CoroutineContext[] coroutineContextArr = this.elements;
        CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext coroutineContext2 : coroutineContextArr) {
            coroutineContext = coroutineContext.plus(coroutineContext2);
        }
        return coroutineContext;
    }
}
