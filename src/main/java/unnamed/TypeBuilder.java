/*
 * Collects a named signature. It holds a list of type entries, each pairing a type string with
 * optional options stored by index, plus a current type that starts as "V". addEntry appends
 * entries, while setTypeRef and replaceEntry overwrite the current type, and only replaceEntry
 * attaches options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class TypeBuilder {
    public final String name;
    public final ArrayList entries;
    public kotlin.Pair current;

    public TypeBuilder(final ClassSignatureBuilder owner, final String s) {
        this.name = s;
        this.entries = new ArrayList();
        this.current = new kotlin.Pair("V", null);
    }

    public final void addEntry(final String s, final LookupOptions... array) {
        CommonUtils3.requireNonNullParameter(s, "type");
        final ItemInfo3 info;
        // Without options the entry carries null instead of an empty map.
        if (array.length != 0) {
            final IndexedIterable indexed = new IndexedIterable(new ArrayValueIterator(array));
            final int capacity = MapCapacityUtil.mapCapacity(CollectionSizeUtil.sizeOrDefault(indexed));
            // The map's starting capacity never goes below 16.
            final LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            final Iterator iterator = indexed.iterator();
            while (true) {
                final IndexedIterator indexedIterator = (IndexedIterator) iterator;
                if (!indexedIterator.iterator.hasNext()) {
                    break;
                }
                final IndexedEntry entry = (IndexedEntry) indexedIterator.next();
                // Each option is stored under the index that the indexed iterable gives it, and
                // the linked map keeps the order of insertion.
                map.put(entry.index, (LookupOptions) entry.value);
            }
            info = new ItemInfo3(map);
        } else {
            info = null;
        }
        this.entries.add(new kotlin.Pair(s, info));
    }

    public final void setTypeRef(final PrimitiveTypeRef type) {
        CommonUtils3.requireNonNullParameter(type, "type");
        // Any options set earlier by replaceEntry are dropped here.
        this.current = new kotlin.Pair(type.descriptor(), null);
    }

    public final void replaceEntry(final String s, final LookupOptions... array) {
        CommonUtils3.requireNonNullParameter(s, "type");
        // Unlike addEntry, this has no empty check, so with no options the current type gets an
        // empty ItemInfo3 rather than null.
        final IndexedIterable indexed = new IndexedIterable(new ArrayValueIterator(array));
        final int capacity = MapCapacityUtil.mapCapacity(CollectionSizeUtil.sizeOrDefault(indexed));
        final LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        final Iterator iterator = indexed.iterator();
        while (true) {
            final IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.iterator.hasNext()) {
                break;
            }
            final IndexedEntry entry = (IndexedEntry) indexedIterator.next();
            map.put(entry.index, (LookupOptions) entry.value);
        }
        this.current = new kotlin.Pair(s, new ItemInfo3(map));
    }
}
