/*
 * Resolves host names through DNS servers whose addresses come from a server list keyed by a token
 * and cached in shared preferences. lookupAll reads the cached DnsServerInfo under a lock on
 * ObjectCache.level8. When nothing is cached, it fetches a fresh list synchronously through
 * fetchServers, then queries the main IPs and then the backup IPs until one answers. Stale or
 * exhausted entries cause background jobs to be handed to CommonUtils3.launch, while the current
 * lookup still uses the entry it has. fetchServers asks the configured request host first, falls
 * back to the backup hosts, and stores the first useful entry. It publishes its progress in the
 * static refreshCounter, which every instance shares.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CachedDnsResolver implements DnsProvider {
    // 0: idle, 1: refreshing, 2: refresh finished
    public static final AtomicInteger refreshCounter;
    public final Context context;
    /**
     * Maximum age of the cached server entry before lookupAll launches a background refresh. The
     * constructor sets it to 43200000 ms, which is 12 hours; it is public and not final, so it can
     * be changed afterwards.
     */
    public long cacheTtlMillis;
    /**
     * Hosts tried in random order, and only after the request host returns null. While this is
     * null, fetchServers makes no retry.
     */
    public ArrayList<String> backupServers;
    public final String token;
    /**
     * Holds the request host, the secondary host and the 2000 ms timeout. lookupAll queries
     * servers through it, and fetchServers requests server lists through it.
     */
    public final DnsResolverConfig resolverConfig;

    static {
        new DnsCompanion(null);
        refreshCounter = new AtomicInteger(0);
    }

    public CachedDnsResolver(Context context, String token) {
        CommonUtils3.requireNonNullParameter(context, "context");
        CommonUtils3.requireNonNullParameter(token, "token");

        this.token = token;
        // An Activity or Service context is swapped for the application context, so the stored
        // context is not tied to that component's lifecycle.
        if (context instanceof Activity || context instanceof Service) {
            context = context.getApplicationContext();
            CommonUtils3.requireNonNull(context);
        }
        this.context = context;
        DnsResolverConfig cp = new DnsResolverConfig();
        cp.timeoutMillis = 2000;
        this.resolverConfig = cp;
        this.cacheTtlMillis = 43200000L;
        // Hosts start from the PRO environment; setEnv can replace both later.
        DnsEnvironment env = DnsEnvironment.PRO;
        String hostname = context.getString(env.getHostResId());
        CommonUtils3.requireNonNullNamed(hostname, "getString(...)");
        cp.requestServerHost = hostname;
        String secondaryHost = context.getString(env.getTokenResId());
        CommonUtils3.requireNonNullNamed(secondaryHost, "getString(...)");
        cp.secondaryServerHost = secondaryHost;
    }

    /**
     * Overwrites both hosts in the shared resolverConfig. The cached server entry is keyed only by
     * token and is not touched, so later lookups keep using it until it expires or is fetched
     * again.
     */
    public final void setEnv(DnsEnvironment env) {
        CommonUtils3.requireNonNullParameter(env, "env");
        int id = env.getHostResId();
        Context context = this.context;
        String serverHost = context.getString(id);
        CommonUtils3.requireNonNullNamed(serverHost, "getString(...)");
        resolverConfig.requestServerHost = serverHost;
        String secondaryServerHost = context.getString(env.getTokenResId());
        CommonUtils3.requireNonNullNamed(secondaryServerHost, "getString(...)");
        resolverConfig.secondaryServerHost = secondaryServerHost;
    }

    @Override
    public final int getPriority() {
        return 3;
    }

    @Override
    public final DnsRecord lookup(String s) {
        // A null name yields null. Otherwise the single name goes through lookupAll, and
        // CollectionUtils3.firstOrNull picks the result from the returned list.
        return s != null ? (DnsRecord) CollectionUtils3.firstOrNull(lookupAll(EnhancedServiceUtil.newArrayList(new String[]{s}))) : null;
    }

    @Override
    public final List<DnsRecord> lookupAll(List<String> list) {
        DnsServerInfo cacheServer;
        // This shared instance is the lock for both preference reads, and fetchServers stores new
        // entries through its saveServerInfo.
        ObjectCache storage = ObjectCache.level8;
        Context context = this.context;
        String token = this.token;
        int attempts;

        synchronized (storage) {
            CommonUtils3.requireNonNullParameter(context, "context");
            CommonUtils3.requireNonNullParameter(token, "token");
            attempts = 0;
            // A missing entry reads as the empty string and leaves cacheServer null, which sends
            // the lookup to fetchServers below.
            String jsonStr = context.getSharedPreferences("dns_server_info", Context.MODE_PRIVATE).getString(token, "");
            if (jsonStr != null && jsonStr.length() != 0) {
                try {
                    cacheServer = DnsServerInfoParser.fromJson(new JSONObject(jsonStr));
                } catch (JSONException e) {
                    // sneakyThrow rethrows the checked JSONException without wrapping it, so a
                    // corrupt stored entry makes lookupAll throw instead of fetching again.
                    throw sneakyThrow(e);
                }
            } else {
                cacheServer = null;
            }
        }

        if (cacheServer != null) {
            long ttl = this.cacheTtlMillis;
            boolean expired;
            synchronized (storage) {
                CommonUtils3.requireNonNullParameter(context, "context");
                CommonUtils3.requireNonNullParameter(token, "token");
                String key = token.concat("_save_time");
                // An absent save time reads as 0. The elapsed time is then the whole epoch clock,
                // so the entry counts as expired.
                long serverSaveTime = context.getSharedPreferences("dns_server_info", Context.MODE_PRIVATE).getLong(key, 0L);
                expired = (System.currentTimeMillis() - serverSaveTime) > ttl;
            }

            // The expired entry is still used for this call. The code below goes on with it and
            // does not use any result of the job.
            if (expired) {
                CommonUtils3.launch(UtilityHub.createContextScope(DefaultConfig.defaultSetting), null, null,
                        new StaleServerRefreshJob(this, null), 3);
            }
        } else {
            // On a cache miss, fetch with ignoreStatus false, so the refreshing state is not
            // checked, and take the first entry flagged useful. A null list, or one with no useful
            // entry, leaves cacheServer null, and the lookup returns the empty list.
            ArrayList servers = this.fetchServers(false);
            cacheServer = null;
            if (servers != null && !servers.isEmpty()) {
                for (Object element : servers) {
                    DnsServerInfo item = (DnsServerInfo) element;
                    if (item.useful) {
                        cacheServer = item;
                        break;
                    }
                }
            }
        }

        List<DnsRecord> returnList;
        if (cacheServer != null) {
            // size counts only the main IPs. The check after the loop compares attempts against it
            // to tell whether any backup IP had to be tried.
            int size = cacheServer.mainIpList.size();
            List mainCopy = CollectionUtils3.toMutableList(cacheServer.mainIpList);
            // Each list is shuffled on its own, and the mains are placed before the backups. Load
            // thus spreads over the main IPs, and a backup is reached only after every main IP has
            // failed.
            Collections.shuffle(mainCopy);
            List backUpCopy = CollectionUtils3.toMutableList(cacheServer.backupIpList);
            Collections.shuffle(backUpCopy);
            ArrayList dnsServers = CollectionUtils3.plus(mainCopy, backUpCopy);
            if (dnsServers.isEmpty()) {
                dnsServers = null;
            }

            returnList = null;
            if (dnsServers != null) {
                for (Object server : dnsServers) {
                    String dnsServer = (String) server;
                    // attempts counts every server tried, including the one that succeeds.
                    attempts++;
                    DnsResolverConfig config = this.resolverConfig;
                    List<DnsRecord> records;
                    try {
                        CommonUtils3.requireNonNullParameter(dnsServer, "dnsServer");
                        CommonUtils3.requireNonNullParameter(token, "token");
                        ArrayList<DnsRecord> found = new ArrayList<>();
                        // Every requested name is sent to this server, and names it cannot answer
                        // are dropped. Any exception discards all records gathered from this
                        // server, and the next server is tried.
                        for (String domain : list) {
                            DnsRecord record = config.queryServer(dnsServer, token, domain);
                            if (record != null) {
                                found.add(record);
                            }
                        }
                        // A server that answered none of the names counts as failed, the same as
                        // one that threw.
                        records = found.isEmpty() ? null : found;
                    } catch (Exception e) {
                        records = null;
                    }
                    if (records != null) {
                        returnList = records;
                        break;
                    }
                }
            }
            if (returnList == null) {
                returnList = EmptyCollections.EMPTY;
            }

            // Example with 2 main and 3 backup IPs: if both mains fail and the first backup
            // answers, attempts is 3, which is greater than 2, so a refresh is launched. If the
            // second main answers instead, attempts is 2 and no refresh is launched. attempts is 0
            // only when the entry has no IPs at all.
            if (attempts > size || attempts == 0) {
                HttpDnsLog.warn("EdgeDns", "all mainIp has been used, need refresh DnsServerInfo caches.");
                CommonUtils3.launch(UtilityHub.createContextScope(DefaultConfig.defaultSetting), null, null,
                        new ExhaustedServerRefreshJob(this, null), 3);
            }
        } else {
            returnList = EmptyCollections.EMPTY;
        }

        return returnList;
    }

    public final ArrayList fetchServers(boolean ignoreStatus) {
        // With ignoreStatus true, the call returns null at once while the state reads 1. With
        // ignoreStatus false, the call always proceeds.
        if (ignoreStatus && refreshCounter.get() == 1) {
            HttpDnsLog.warn("EdgeDns", "DnsServer is refreshing, ignore this request.");
            return null;
        }
        refreshCounter.set(1);
        DnsResolverConfig resolver = this.resolverConfig;
        String host = resolver.requestServerHost;
        if (host == null) {
            CommonUtils3.throwLateinitNotInitialized("requestServerHost");
        }
        String token = this.token;

        // A null result marks a failure of the request host, and it is the only case that brings
        // in the backup hosts.
        ArrayList serverList = resolver.requestServerList(host, token);
        if (serverList == null) {
            HttpDnsLog.error("EdgeDns", "Return null using domain request, try use backup to retry.");
            ArrayList<String> backupServers = this.backupServers;
            serverList = null;
            if (backupServers != null) {
                List shuffled = CollectionUtils3.toMutableList(backupServers);
                Collections.shuffle(shuffled);
                for (Object backupHost : shuffled) {
                    serverList = resolver.requestServerList((String) backupHost, token);
                    if (serverList != null) {
                        break;
                    }
                }
            }
            // Only a list obtained from a backup host is handed to BackupServerResultJob, together
            // with this resolver.
            if (serverList != null) {
                CommonUtils3.launch(UtilityHub.createContextScope(DefaultConfig.defaultSetting), null, null,
                        new BackupServerResultJob(null, this, serverList), 3);
            }
        }

        // The first useful entry is saved under the token, and that is what lookupAll reads on
        // later calls. A list with no useful entry leaves the stored entry untouched.
        if (serverList != null) {
            DnsServerInfo usefulServer = null;
            for (Object element : serverList) {
                DnsServerInfo it = (DnsServerInfo) element;
                if (it.useful) {
                    usefulServer = it;
                    break;
                }
            }
            if (usefulServer != null) {
                ObjectCache.level8.saveServerInfo(this.context, token, usefulServer);
            }
        }

        // State 2 is set whether or not a list was obtained, so a null return and a successful one
        // leave the same state.
        refreshCounter.set(2);
        return serverList;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
