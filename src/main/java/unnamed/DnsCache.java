package unnamed;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The OkHttp resolver that DnsRetryInterceptor installs. Answers come from the resolver's record
 * cache first, then from a live lookup (providers or local DNS, in the strategy's priority), which
 * is saved to the cache. hostAddresses keeps the addresses last handed out per host, so a
 * connection failure can move them to the front of the cached record (resolver.preferIpsFirst).
 */
public final class DnsCache implements Dns {
    public final Context context;
    public DnsStrategy strategy;
    public DnsResolver resolver;
    public final Map<String, List<String>> hostAddresses = new ConcurrentHashMap<>();

    public DnsCache(Context context, DnsStrategy strategy) {
        this.context = context;
        updateStrategyConfig(strategy);
    }

    /**
     * A strategy with the cache switched off leaves no resolver, so lookups go to the system DNS
     * and nothing can be refreshed.
     */
    public synchronized void updateStrategyConfig(DnsStrategy strategy) {
        this.strategy = strategy;
        if (strategy == null || !strategy.cacheEnabled) {
            this.resolver = null;
            return;
        }
        HttpDnsManager.DnsConfig.Builder builder = new HttpDnsManager.DnsConfig.Builder();
        builder.enabled = strategy.httpPriority;
        builder.ttl = strategy.ttlSeconds;
        builder.preloadHosts = strategy.whiteList == null ? null : Arrays.asList(strategy.whiteList);
        this.resolver = HttpDnsManager.preload(context, new HttpDnsManager.DnsConfig(builder, 0), strategy.preloadHosts);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        DnsResolver dnsResolver = this.resolver;
        if (dnsResolver == null || !DnsResolver.isValidHostname(hostname)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        TimedRecord record = dnsResolver.cacheStore.resolveClass(hostname);
        if (record == null || record.tags == null || record.tags.isEmpty()) {
            List<String> hosts = Collections.singletonList(hostname);
            List<TimedRecord> found;
            if (dnsResolver.enabled) {
                found = dnsResolver.lookupFromProviders((ArrayList) dnsResolver.excludedHosts, dnsResolver.whitelist, hosts);
                if (found == null || found.isEmpty()) {
                    found = dnsResolver.getCachedResults(hosts);
                }
            } else {
                found = dnsResolver.getCachedResults(hosts);
                if (found.isEmpty()) {
                    found = dnsResolver.lookupFromProviders((ArrayList) dnsResolver.excludedHosts, dnsResolver.whitelist, hosts);
                }
            }
            if (found == null || found.isEmpty()) {
                return Dns.SYSTEM.lookup(hostname);
            }
            dnsResolver.cacheStore.registerClasses(found);
            record = found.get(0);
        }
        List<InetAddress> addresses = new ArrayList<>();
        List<String> ips = new ArrayList<>();
        for (Object ip : record.tags) {
            try {
                addresses.add(InetAddress.getByName((String) ip));
                ips.add((String) ip);
            } catch (UnknownHostException e) {
                HttpDnsLog.warn("DnsStrategy", "skip bad cached address for " + hostname);
            }
        }
        if (addresses.isEmpty()) {
            return Dns.SYSTEM.lookup(hostname);
        }
        hostAddresses.put(hostname, ips);
        return addresses;
    }
}
