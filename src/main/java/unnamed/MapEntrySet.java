/*
 * Live entry-set view over a BackingMap. Clear and size go straight to the map, and iteration is
 * handed to MapEntryIterator. Membership compares an entry's value with the map's value for the
 * same key. add and remove both test membership first, so add never overwrites an existing key
 * with a matching value, and remove leaves a key whose value differs.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySet extends AbstractSet {
    public final BackingMap backingMap;

    public MapEntrySet(BackingMap map) {
        this.backingMap = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // The argument is cast without a check, so anything that is not a Map.Entry throws
        // ClassCastException. The key must also be Comparable for put.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        this.backingMap.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.backingMap.get(entry.getKey());
        Object value = entry.getValue();
        // The comparison is null-safe. An entry with a null value matches only when its key is
        // present in the map with a null value.
        if (obj2 == null && value == null) {
            // get returns null both for a missing key and for a stored null, so the entries are
            // scanned to see whether the key is really present.
            for (Object o : this) {
                if (Objects.equals(((Map.Entry) o).getKey(), entry.getKey())) {
                    return true;
                }
            }
            return false;
        }
        // Example with map {a=1}: entry (a,1) matches by equals, (a,2) does not, and (b,1) fails
        // because get gives null, which is compared with 1.
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    @Override // java.lang.Iterable, java.util.AbstractCollection, java.util.Collection
    public final Iterator iterator() {
        return new MapEntryIterator(this.backingMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        if (!contains(entry)) {
            return false;
        }
        // Only the key is removed here. Its value was already matched by contains.
        this.backingMap.remove(entry.getKey());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.backingMap.size();
    }
}
