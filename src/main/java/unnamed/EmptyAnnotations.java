/*
 * An annotation set that never holds anything: get always returns null, isEmpty is always true,
 * iteration uses the shared EmptyIterator, and contains defers to AnnotationLookup.containsFqName.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyAnnotations implements SortedSet {
    @Override
    public final MetadataSource get(ElementKey key) {
        // A null key is still rejected even though the lookup result is always null.
        CommonUtils3.requireNonNullParameter(key, "fqName");
        return null;
    }

    @Override
    public final boolean contains(ElementKey key) {
        return AnnotationLookup.containsFqName(this, key);
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
