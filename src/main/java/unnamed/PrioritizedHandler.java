/*
 * Pairs a ConstantInt handler with a non-negative id. It orders first by id, then by the handler's
 * content, and counts two instances as equal exactly when that ordering returns 0.
 */
package unnamed;

public final class PrioritizedHandler implements Comparable {
    public final ConstantInt handler;
    public final int handlerId;

    /**
     * Negative ids are rejected with IllegalArgumentException.
     */
    public PrioritizedHandler(ConstantInt handler, int i) {
        if (i < 0) {
            throw new IllegalArgumentException("handler < 0");
        }
        this.handlerId = i;
        this.handler = handler;
    }

    /**
     * Ids decide first: 2 against 5 returns -1. Equal ids fall through to compareContent on the
     * handlers.
     */
    public final int compareWith(PrioritizedHandler prioritizedHandler) {
        int i2 = prioritizedHandler.handlerId;
        int i = this.handlerId;
        if (i < i2) {
            return -1;
        }
        if (i > i2) {
            return 1;
        }
        return this.handler.compareContent(prioritizedHandler.handler);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        return compareWith((PrioritizedHandler) o);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PrioritizedHandler) && compareWith((PrioritizedHandler) obj) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the id and the handler's own hash as id * 31 + handlerHash.
        return (this.handlerId * 31) + this.handler.hashCode();
    }
}
