/*
 * Adapts a ViewBackedMap to the MapCollections callbacks by forwarding each operation to it. Keys
 * and values sit interleaved in map.array, so getElement reads entry index at slot 2*index +
 * offset; for example, index 3 with offset 1 reads slot 7. size reports map.count. toMap returns
 * the backing map itself, so changes made through either side are seen by both.
 */
package unnamed;

import java.util.Map;

public class SimpleMapCollections extends MapCollections {
    public final ViewBackedMap map;

    public SimpleMapCollections(ViewBackedMap map) {
        super();
        this.map = map;
    }

    @Override // unnamed.MapCollections
    public final void clear() {
        this.map.clear();
    }

    @Override // unnamed.MapCollections
    public final Object getElement(int index, int offset) {
        return this.map.array[(index << 1) + offset];
    }

    @Override // unnamed.MapCollections
    public final Map toMap() {
        return this.map;
    }

    @Override // unnamed.MapCollections
    public final int size() {
        return this.map.count;
    }

    @Override // unnamed.MapCollections
    public final int indexOfKey(Object key) {
        return this.map.indexOfKey(key);
    }

    @Override // unnamed.MapCollections
    public final int indexOfValue(Object value) {
        return this.map.indexOfValue(value);
    }

    @Override // unnamed.MapCollections
    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override // unnamed.MapCollections
    public final void removeAt(int index) {
        this.map.removeAt(index);
    }

    @Override // unnamed.MapCollections
    public final Object setValue(int index, Object value) {
        return this.map.setValueAt(index, value);
    }
}
