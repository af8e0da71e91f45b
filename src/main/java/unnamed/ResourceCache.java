/*
 * Keeps TimedRecord entries in a concurrent map keyed by each record's key. registerClasses fills
 * the map, and resolveClass returns the stored record or null. The constructor ignores its owner
 * argument.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCache implements DnsRecordCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public ResourceCache(CacheOwner cacheOwner) {
    }

    @Override
    public final TimedRecord resolveClass(String str) {
        // Returns null for an unknown key; ConcurrentHashMap throws on a null key.
        return (TimedRecord) this.cache.get(str);
    }

    // Stores an enabled copy of every record under its key.
    @Override
    public final void registerClasses(List list) {
        // A null or empty list changes nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (TimedRecord timedRecord : (List<TimedRecord>) list) {
            TimedRecordBuilder builder = timedRecord.toBuilder();
            builder.enabled = true;
            TimedRecord newBuilder = builder.newBuilder();
            ConcurrentHashMap concurrentHashMap = this.cache;
            // Records with an equal key overwrite earlier ones in list order; ConcurrentHashMap
            // rejects a null key or value.
            concurrentHashMap.put(newBuilder.key, newBuilder);
        }
    }
}
