/*
 * Live collection view over a BackingMap's values: reads, clear and removals go straight to the
 * map. add and addAll always throw UnsupportedOperationException. remove, removeAll and retainAll
 * call checkMutable before changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, Container {
    public final BackingMap backingMap;

    public MapValuesView(BackingMap builder) {
        ParameterChecks.requireNonNull(builder, "backing");
        this.backingMap = builder;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        ParameterChecks.requireNonNull(collection, "elements");
        // The null check runs first, so a null argument fails there rather than with the
        // unsupported-operation error.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BackingMap map = this.backingMap;
        map.getClass();
        return new MapValuesIterator(map);
    }

    @Override
    public final boolean remove(Object obj) {
        this.backingMap.checkMutable();
        // Only the first matching value is removed; a value that is not found returns false and
        // leaves the map unchanged.
        int index = this.backingMap.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        this.backingMap.removeValueAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ParameterChecks.requireNonNull(collection, "elements");
        this.backingMap.checkMutable();
        // The inherited implementation walks iterator() and removes through it, so it relies on
        // MapValuesIterator supporting removal; the same applies to retainAll.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ParameterChecks.requireNonNull(collection, "elements");
        this.backingMap.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
