/*
 * Wraps a collection as an IntFunction that returns its element at an index; kind picks the type
 * the collection is cast to for get.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

public final class IndexedListFunction implements IntFunction {
    public final int kind;
    public final Collection source;

    public IndexedListFunction(int kind, Collection source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int index) {
        int kind = this.kind;
        Collection source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 also casts the element to List, so a non-list element throws
                // ClassCastException.
                return (List) ((List) source).get(index);
            case 1:
                return ((ImmutableIterator) source).get(index);
            default:
                return ((IndexedCollection) source).get(index);
        }
    }
}
