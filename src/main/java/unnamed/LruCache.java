/*
 * Keeps key/value pairs in an access-ordered map and evicts the least recently used ones once the
 * summed sizeOf weights exceed maxSize. put adds each value's weight to currentSize and calls
 * trimToSize, which removes entries from the oldest end and reports each one through entryRemoved;
 * subclasses can override sizeOf and entryRemoved.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    public final LinkedHashMap<Object, LruEntry> entries;
    public final long initialMaxSize;
    public long currentSize;
    public long maxSize;

    public LruCache(long size) {
        // The access-order flag makes get and put move an entry to the end, so iteration starts at
        // the least recently used entry.
        this.entries = new LinkedHashMap(100, 0.75f, true);
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    public final synchronized Object get(Object key) {
        LruEntry lruEntry = entries.get(key);
        if (lruEntry != null) {
            // LruEntry's key field holds the stored value, and sec holds its size.
            return lruEntry.key;
        }

        return null;
    }

    public void entryRemoved(Object key, Object value) {
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public final synchronized Object put(Object key, Object value) {
        int sizeOf = sizeOf(value);
        // A value weighing maxSize or more is rejected and reported as removed; with the default
        // size of 1 and maxSize 1, nothing is ever stored.
        if (sizeOf >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.currentSize += sizeOf;
        }
        LruEntry newEntry = value == null ? null : new LruEntry(value, sizeOf);
        LruEntry put = this.entries.put(key, newEntry);
        // Replacing a key subtracts the old weight and reports the old value unless it equals the
        // new one.
        if (put != null) {
            this.currentSize -= put.sec;
            if (!put.key.equals(value)) {
                entryRemoved(key, put.key);
            }
        }
        trimToSize(this.maxSize);
        return put != null ? put.key : null;
    }

    public synchronized void trimToSize(long size) {
        while (true) {
            if (this.currentSize <= size) {
                break;
            }
            // Each pass drops the first, least recently used entry; for example, maxSize 2 with
            // three unit entries removes only the oldest one.
            Iterator<Map.Entry<Object, LruEntry>> it = this.entries.entrySet().iterator();
            Map.Entry<Object, LruEntry> next = it.next();
            LruEntry lruEntry = next.getValue();
            this.currentSize -= lruEntry.sec;
            Object key = next.getKey();
            it.remove();
            entryRemoved(key, lruEntry.key);
        }
    }
}
