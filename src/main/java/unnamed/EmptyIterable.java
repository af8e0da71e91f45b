/*
 * Shared empty element source. Skipping any count returns the same instance, and iteration hands
 * out the shared empty iterator, so no new objects are created.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements LazyElementSource, IterableMarker {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override // unnamed.LazyElementSource
    public final LazyElementSource skip(int i) {
        return INSTANCE;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
