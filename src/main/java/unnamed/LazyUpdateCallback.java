package unnamed;

import com.hihonor.framework.common.Logger;

/**
 * Ends a lazy DNS update: a resolved record replaces the host's entry in the DNS memory cache, a
 * failed lookup keeps the old entry, and the host leaves DnsResolverManager.lazyUpdateDomains
 * either way.
 */
public final class LazyUpdateCallback {
    /**
     * The code the caller gives for the update (NetworkStateReceiver gives 14).
     */
    public final int code;

    public LazyUpdateCallback(int code) {
        this.code = code;
    }

    public void onResolved(String domain, TimedRecord record) {
        if (record != null) {
            CacheManager.memoryCache.lruCache.put(domain, record);
        } else {
            Logger.w("DNResolverManager", "lazy update failed, domain: " + domain);
        }
        DnsResolverManager.lazyUpdateDomains.remove(domain);
    }
}
