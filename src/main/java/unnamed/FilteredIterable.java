/*
 * Lazy element source that holds an inner source, a reverse flag and a predicate, and builds a new
 * TransformIterator over itself on each iterator call.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements LazyElementSource {
    public final LazyElementSource source;
    public final boolean reverse;
    public final CloseObserver predicate;

    public FilteredIterable(LazyElementSource elementSource2, boolean reverse, CloseObserver predicate) {
        this.source = elementSource2;
        this.reverse = reverse;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new TransformIterator(this);
    }
}
