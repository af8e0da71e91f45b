package unnamed;

import android.util.LruCache;

/**
 * The DNS memory cache: the last record resolved for each host, keyed by host. It keeps the 128
 * most recently used hosts.
 */
public final class MemoryCache {
    public final LruCache<String, TimedRecord> lruCache = new LruCache<>(128);
}
