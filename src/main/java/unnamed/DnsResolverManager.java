package unnamed;

import java.util.Set;

/**
 * Holds the hosts whose lazy DNS update is queued and not yet finished. A host in this set is not
 * queued again; LazyUpdateCallback removes it when its update ends.
 */
public abstract class DnsResolverManager {
    public static final Set<String> lazyUpdateDomains = CollectionsFactory.newSet();
}
