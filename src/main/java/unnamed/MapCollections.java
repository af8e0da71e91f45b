/*
 * Abstract base for map-like structures whose entries are addressed by index and column.
 * Subclasses supply the storage primitives: size, lookup, put, removal and element access. This
 * class holds fields for the entry, key and value views, plus shared static helpers for retaining
 * keys and comparing sets.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MapCollections {
    public MapEntrySet entrySet;
    public MapKeySet keySet;
    public MapValues valuesCollection;

    /**
     * Removes keys through the key-set iterator, so the map itself shrinks. Returns whether any
     * key was dropped by comparing the sizes before and after.
     */
    public static boolean retainKeys(Map map, Collection collection) {
        int size = map.size();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (!collection.contains(key)) {
                iterator.remove();
            }
        }

        return size != map.size();
    }

    public abstract void clear();

    /**
     * Behaves like Collection.toArray. A too-small array is replaced by a new one of the same
     * component type, and a larger array gets a null after the last element: size 2 into length 4
     * sets index 2 to null.
     */
    public final Object[] columnToArray(int column, Object[] arr) {
        int size = size();
        if (arr.length < size) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; ++i) {
            arr[i] = getElement(i, column);
        }

        if (arr.length > size) {
            arr[size] = null;
        }

        return arr;
    }

    public abstract Object getElement(int index, int column);

    public abstract Map toMap();

    public abstract int size();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void put(Object key, Object value);

    public abstract void removeAt(int index);

    public abstract Object setValue(int index, Object value);

    /**
     * A NullPointerException or ClassCastException from containsAll gives false instead of
     * propagating.
     */
    public static boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        }

        if (object instanceof Set) {
            Set other = (Set) object;
            try {
                return set.size() == other.size() && set.containsAll(other);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }

        return false;
    }
}
