/*
 * Resolves host names through the platform resolver, InetAddress.getAllByName, and turns each
 * answer into a TimedRecord. Both lookup and lookupAll go through lookupLocal, which relies on
 * sortByPriority to drop loopback, link-local and site-local addresses and to order the rest by
 * ipPriority. When a domain yields nothing, lookupAll substitutes a record from
 * TimedRecord.create, while lookup returns null.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DNS resolver based on system fallback lookup.
 */
public final class LocalDnsResolver implements DnsProvider {
    private static final String TAG = "LocalDns";

    /**
     * Read by sortByPriority on each lookup; setIpPriority maps null to DEFAULT.
     */
    public IpVersion ipPriority = IpVersion.DEFAULT;

    public LocalDnsResolver() {
    }

    /**
     * get query type
     *
     * @return query type
     */
    @Override
    public int getQueryType() {
        return 1;
    }

    /**
     * look up all domains
     *
     * @param domains domain list
     * @return record list
     */
    @Override
    public List<TimedRecord> lookupAll(List<String> domains) {
        // An empty input returns Collections.emptyList, which rejects later additions.
        if (domains.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<TimedRecord> results = new ArrayList<>();
        // One record per input domain, in input order; a domain listed twice is resolved twice.
        for (String domain : domains) {
            TimedRecord result = lookupLocal(domain);
            if (result == null) {
                result = TimedRecord.create(1, domain);
            }

            results.add(result);
        }

        return results;
    }

    public ArrayList<String> sortByPriority(InetAddress[] hosts) {
        ArrayList<String> hostAddress = new ArrayList<>(10);
        ArrayList<String> ipv4Addr = new ArrayList<>(5);
        ArrayList<String> ipv6Addr = new ArrayList<>(5);
        for (InetAddress host : hosts) {
            if (host != null) {
                // Filtered addresses go into none of the three lists, so an answer made only of
                // such addresses yields an empty result.
                if (host.isLoopbackAddress() || host.isLinkLocalAddress() || host.isSiteLocalAddress()) {
                    continue;
                }
                String addr = host.getHostAddress();
                hostAddress.add(addr);
                if (host instanceof Inet4Address) {
                    ipv4Addr.add(addr);
                } else {
                    ipv6Addr.add(addr);
                }
            }
        }
        // sort with ipversion: ordinal 1 puts IPv4 first, ordinal 2 puts IPv6 first
        try {
            int ordinal = ipPriority.ordinal();
            if (ordinal == 1) {
                ipv4Addr.addAll(ipv6Addr);
                return ipv4Addr;
            } else if (ordinal == 2) {
                ipv6Addr.addAll(ipv4Addr);
                return ipv6Addr;
            }
        } catch (Exception e) {
            HttpDnsLog.warn(TAG, "sortByPriority error:" + e.getMessage());
        }
        // Any other ordinal keeps the resolver's own mixed order. For example, answers [v6 a, v4
        // b] give [b, a] for ordinal 1 and [a, b] for ordinal 2 or any other ordinal.
        return hostAddress;
    }

    public TimedRecord lookupLocal(String hostName) {
        try {
            InetAddress[] hosts = InetAddress.getAllByName(hostName);
            if (hosts == null || hosts.length == 0) {
                return null;
            }
            List<String> items = sortByPriority(hosts);
            // Empty when every address was filtered out; returning null then makes lookupAll fall
            // back to its placeholder record.
            if (items.isEmpty()) {
                return null;
            }
            TimedRecordBuilder config2 = new TimedRecordBuilder(hostName);
            config2.retryCount = 1;
            config2.items = items;
            config2.tag = "127.0.0.1";
            config2.timestamp = System.currentTimeMillis();
            HttpDnsLog.info(TAG, "[getLocalDns]: host " + hostName + " look up from local dns success.");
            return config2.newBuilder();
        } catch (UnknownHostException ex) {
            HttpDnsLog.warn(TAG, "local dns error:" + ex.getMessage());
            return null;
        }
    }

    /**
     * look up domain with local dns
     *
     * @param domain domain need to resolver
     * @return related record
     */
    @Override
    public TimedRecord lookup(String domain) {
        return lookupLocal(domain);
    }

    public void setIpPriority(IpVersion priority) {
        if (priority == null) {
            priority = IpVersion.DEFAULT;
        }
        this.ipPriority = priority;
    }

}
