/*
 * Live set view over the keys of a LinkedNodeMap. size, contains and clear go straight to the map,
 * and a removal here changes the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class KeySet extends AbstractSet {
    public final LinkedNodeMap map;

    public KeySet(LinkedNodeMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new LinkedEntryIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        LinkedNodeMap nodeMap = this.map;
        LinkedEntry entry = null;
        // Null is never looked up and reports false.
        if (obj != null) {
            try {
                entry = nodeMap.find(obj, false);
            } catch (ClassCastException e) {
                // a key of an incompatible type is simply not present
            }
        }
        if (entry != null) {
            nodeMap.removeNode(entry, true);
        }
        // True only when an entry was found and removed from the map.
        return entry != null;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
