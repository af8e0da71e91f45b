/*
 * Indexes ElementEntry objects by a CompositeKey made from the entry's container index and its
 * key, so HashMap.put replaces any entry held under an equal composite key.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedEntryMap {
    public static final int EMPTY_KEY;
    public final Map entries;

    static {
        EMPTY_KEY = 0;
        new KeyedEntryMap(0);
    }

    public KeyedEntryMap() {
        this.entries = new HashMap();
    }

    /**
     * The map here is Collections.emptyMap, so calling add on an instance built this way throws
     * UnsupportedOperationException.
     */
    public KeyedEntryMap(int ignored) {
        this.entries = Collections.emptyMap();
    }

    public final void add(ElementEntry entryToAdd) {
        ElementKey2 key = entryToAdd.key;
        int containerIndex = entryToAdd.container.index;
        CompositeKey compositeKey = new CompositeKey(containerIndex, key);
        this.entries.put(compositeKey, entryToAdd);
    }
}
