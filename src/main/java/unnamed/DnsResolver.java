/*
 * Resolves host names to TimedRecord results, either from a local cache or from an ordered list of
 * DnsProvider clients, for one host or a batch. Each outcome is reported to the configured
 * listeners on a background executor, with tag 6 for a result and tag 7 for a miss. When ttl is
 * positive, each returned record is rebuilt through its builder with ttl as its timeout. setConfig
 * swaps all settings together under the object lock, while lookups read the volatile fields
 * without locking. preferIpsFirst rewrites one entry in cacheStore so that the given IPs lead its
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsResolver {

    /**
     * Local cache read by lookupCached and getCachedResults; setConfig sets its IP priority.
     */
    public final LocalDnsResolver resolverCache = new LocalDnsResolver();

    public volatile boolean enabled = false;

    /**
     * A null value turns off every listener notification.
     */
    public volatile ArrayList listeners;

    public volatile ArrayList<String> excludedHosts;

    public volatile List<String> whitelist;

    /**
     * Zero or a negative value keeps each record's own timeout.
     */
    public volatile long ttl;

    public final HashSet pendingHosts = new HashSet<>(8);

    public final ConcurrentHashMap inFlightRequests = new ConcurrentHashMap<>(
            8);

    /**
     * Store that preferIpsFirst reads from and writes back to; it is supplied by the constructor.
     */
    public final DnsRecordCache cacheStore;

    public DnsResolver(final DnsRecordCache cacheStore) {
        this.cacheStore = cacheStore;
    }

    /**
     * Accepts only letters, digits, dots and hyphens, with no hyphen at either end. For example
     * "a-b.com" passes, while "-a.com" and "a_b.com" fail. An empty string fails because the
     * pattern needs at least one character.
     */
    public static boolean isValidHostname(String hostname) {
        return hostname.matches("^[a-zA-Z0-9.-]+$")
                && !hostname.startsWith("-")
                && !hostname.endsWith("-");
    }

    /**
     * Returns null on a cache miss after sending tag 7 with a record built from type 1 and the
     * host. On a hit it sends tag 6 with the record, after the ttl is applied.
     */
    public final TimedRecord lookupCached(String host) {
        TimedRecord hostRecord = resolverCache.lookup(host);
        if (hostRecord == null) {
            notifyListeners(7, TimedRecord.create(1, host));
        } else {
            if (this.ttl > 0) {
                TimedRecordBuilder builder = hostRecord.toBuilder();
                builder.setTimeout(this.ttl);
                hostRecord = builder.newBuilder();
            }
            notifyListeners(6, hostRecord);
        }
        return hostRecord;
    }

    /**
     * Returns null at once for an invalid host, or for a host missing from a non-empty whitelist.
     * Otherwise it asks the providers in order and returns the first non-null record. Each
     * provider that finds nothing sends a tag 7 event with its own query type. It returns null if
     * providers is null or every provider fails.
     */
    public final TimedRecord lookupFromRemote(ArrayList<DnsProvider> providers, List<String> whitelist, String host) {
        TimedRecord resolverHost = null;
        if (!isValidHostname(host)) {
            HttpDnsLog.debug("DnsManager", "lookupFromRemote Invalid hostname detected: " + host);
            return resolverHost;
        }
        // A null or empty whitelist lets any host through here, unlike lookupFromProviders, where
        // an empty list filters out every host.
        if (whitelist != null && whitelist.size() != 0 && !whitelist.contains(host)) {
            HttpDnsLog.warn("DnsManager", "The host: " + host + " is not on whitelist.");
            return resolverHost;
        }
        if (providers != null) {
            for (DnsProvider dnsClient : providers) {
                resolverHost = dnsClient.lookup(host);
                if (resolverHost != null) {
                    if (this.ttl > 0) {
                        TimedRecordBuilder builder = resolverHost.toBuilder();
                        builder.setTimeout(this.ttl);
                        resolverHost = builder.newBuilder();
                    }
                    notifyListeners(6, resolverHost);
                    return resolverHost;
                }
                notifyListeners(7, TimedRecord.create(dnsClient.getQueryType(), host));
            }
        }
        return resolverHost;
    }

    /**
     * Records whose tags are null or empty are reported as misses and left out, so the result
     * holds only records that carry tags and is empty when none do.
     */
    public final ArrayList<TimedRecord> getCachedResults(List<String> cacheMisses) {
        List<TimedRecord> cacheHits = this.resolverCache.lookupAll(cacheMisses);
        ArrayList<TimedRecord> results = new ArrayList<>(cacheHits.size());
        if (cacheHits.size() > 0) {
            for (TimedRecord host : cacheHits) {
                if (host.tags == null || host.tags.size() <= 0) {
                    notifyListeners(7, host);
                } else {
                    if (this.ttl > 0) {
                        TimedRecordBuilder builder = host.toBuilder();
                        builder.setTimeout(this.ttl);
                        host = builder.newBuilder();
                    }
                    notifyListeners(6, host);
                    results.add(host);
                }
            }
        }
        return results;
    }

    /**
     * Returns null when providers is null, when no host survives the whitelist, or when every
     * provider returns no records.
     */
    public final ArrayList<TimedRecord> lookupFromProviders(ArrayList<DnsProvider> providers, List<String> whitelist, List<String> hosts) {
        List<TimedRecord> lookupAll;
        ArrayList<TimedRecord> arrayList = null;
        if (!(providers == null)) {
            ArrayList<String> active = new ArrayList<>(hosts);
            ArrayList<String> filtered = new ArrayList<>(hosts);
            // Example: hosts [a, b] with whitelist [a] leave active as [a] and log [b]. An empty
            // whitelist leaves active empty, so the method returns null.
            if (whitelist != null) {
                active.retainAll(whitelist);
                filtered.removeAll(whitelist);
                if (filtered.size() > 0) {
                    HttpDnsLog.warn("DnsManager", "Found host is not on whitelist, such as: " + filtered);
                }
            }
            if (active.size() == 0) {
                return arrayList;
            }
            for (DnsProvider dnsClient : providers) {
                lookupAll = dnsClient.lookupAll(active);
                if (lookupAll.size() <= 0) {
                    for (String host : active) {
                        notifyListeners(7, TimedRecord.create(dnsClient.getQueryType(), host));
                    }
                } else {
                    arrayList = new ArrayList<>(lookupAll.size());
                    for (TimedRecord host2 : lookupAll) {
                        if (host2.tags == null || host2.tags.size() <= 0) {
                            notifyListeners(7, host2);
                        } else {
                            if (this.ttl > 0) {
                                TimedRecordBuilder builder = host2.toBuilder();
                                builder.setTimeout(this.ttl);
                                host2 = builder.newBuilder();
                            }
                            arrayList.add(host2);
                            notifyListeners(6, host2);
                        }
                    }
                    // The first provider that returns any records ends the loop, even if all of
                    // them lack tags and the result list stays empty.
                    break;
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns false if the host is not in cacheStore or any step throws; otherwise the updated
     * record is written back and it returns true.
     */
    public final boolean preferIpsFirst(String host, ArrayList<String> ips) {
        TimedRecord hostRecords = this.cacheStore.resolveClass(host);
        if (hostRecords == null) {
            HttpDnsLog.LOGGER.printLog(null, 4, "DnsManager", MiscUtils.concat3(
                    "Cache is not host:'", host, "', ignore operation."));
            return false;
        }
        try {
            List<String> dnsIps = hostRecords.tags;
            // The LinkedHashSet keeps insertion order and drops repeats. For example, ips [x] and
            // cached [y, x] give [x, y].
            LinkedHashSet<String> body = new LinkedHashSet(ips);
            if (!(dnsIps == null || dnsIps.isEmpty())) {
                body.addAll(dnsIps);
            }
            TimedRecordBuilder builder2 = hostRecords.toBuilder();
            builder2.items = new ArrayList(body);
            cacheStore.registerClasses(Collections.singletonList(builder2.newBuilder()));
            HttpDnsLog.info("DnsManager", "Dns cache refresh success. Special ips move to first.");
            return true;
        } catch (Exception e) {
            HttpDnsLog.warn("DnsManager", "PreferIpsFirst error, so return false. cause is: " + e.getMessage());
            return false;
        }
    }

    public final void notifyListeners(final int tag, final TimedRecord host) {
        // The volatile field is read once into a local, so a concurrent setConfig cannot change it
        // between the null check and the submit.
        ArrayList listeners = this.listeners;
        if (listeners != null) {
            DnsExecutorHolder.INSTANCE.executor.submit(new BackgroundTask7(listeners, tag, host));
        }
    }

    /**
     * Synchronized so two config updates never interleave; lookups read these fields without the
     * lock.
     */
    public synchronized void setConfig(HttpDnsManager.DnsConfig data){
        this.resolverCache.setIpPriority(data.ipVersion);
        this.enabled = data.enabled;
        this.listeners = data.hosts;
        this.excludedHosts = data.providers;
        this.whitelist = data.preloadHosts;
        this.ttl = data.ttl;
    }

}
