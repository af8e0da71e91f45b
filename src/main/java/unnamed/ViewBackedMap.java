/*
 * Map over ArrayBackedMap storage that hands out entry, key and value views from one holder
 * created on first use. Each view object is built once and then reused on later calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ViewBackedMap extends ArrayBackedMap implements Map {
    public SimpleMapCollections views;

    public ViewBackedMap(ArrayBackedMap source) {
        super(source);
    }

    @Override
    public final Set entrySet() {
        // The holder is shared by all three view methods, so whichever runs first creates it.
        if (this.views == null) {
            this.views = new SimpleMapCollections(this);
        }
        wc4 mapCollections = this.views;
        if (mapCollections.a == null) {
            mapCollections.a = new EntrySetView(mapCollections);
        }
        return mapCollections.a;
    }

    @Override
    public final Set keySet() {
        if (this.views == null) {
            this.views = new SimpleMapCollections(this);
        }
        wc4 mapCollections = this.views;
        if (mapCollections.b == null) {
            mapCollections.b = new KeySetView(mapCollections);
        }
        return mapCollections.b;
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.size;
        // Capacity is requested once for the combined size, and keys already present make this an
        // overestimate. For example, 3 entries plus 4 incoming with 2 duplicates asks for 7 but
        // leaves 5 entries.
        ensureCapacity(map.size() + currentSize);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.views == null) {
            this.views = new SimpleMapCollections(this);
        }
        wc4 mapCollections = this.views;
        if (mapCollections.c == null) {
            mapCollections.c = new ValuesView(mapCollections);
        }
        return mapCollections.c;
    }

    public ViewBackedMap() {
    }

    public ViewBackedMap(int capacity) {
        super(capacity);
    }
}
