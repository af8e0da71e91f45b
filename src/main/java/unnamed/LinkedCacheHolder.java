/*
 * Pairs a new, empty, insertion-ordered LinkedHashMap with the given key-type object, and hands
 * the loader and class to TypedEntryBase.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedCacheHolder extends TypedEntryBase {

    public final LinkedHashMap entries;
    public final Object owner;

    public LinkedCacheHolder(StreamReader streamReader, UnresolvedReferenceException genericClassLoader, Class<?> type, Object keyType) {
        super(genericClassLoader, type);
        entries = new LinkedHashMap();
        this.owner = keyType;
    }
}
