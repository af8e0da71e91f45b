/*
 * Watches connectivity-change broadcasts and, when the device becomes connected or moves to a
 * different network class, refreshes or drops the in-memory DNS cache. The constructor records the
 * current active NetworkInfo. Each broadcast compares the new info against that record and then
 * replaces it. On a qualifying change, if five minutes have passed since the last full update and
 * the app is in the foreground, the five most recently used hosts are queued for lazy
 * re-resolution and the rest are removed; otherwise the whole memory cache is evicted.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.LruCache;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.NetworkUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import unnamed.AppContextHolder;
import unnamed.CacheManager;
import unnamed.DnsManager;
import unnamed.DnsResolverManager;
import unnamed.DomainResolveTask;
import unnamed.DomainState;
import unnamed.FileCacheManager;
import unnamed.LazyUpdateCallback;
import unnamed.MemoryCache;
import unnamed.TaggedHolder;
import unnamed.TaskManager;

/**
 * Capture network state change event
 */
public class NetworkStateReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    /**
     * Last NetworkInfo this receiver accepted; null means no active network was found. It is
     * replaced only when a broadcast passes the change checks, so it can lag behind the real
     * state.
     */
    public NetworkInfo lastNetworkInfo;

    public NetworkStateReceiver() {
        // A missing application context is only logged; construction goes on and reads the network
        // info with whatever getContext returns.
        if (AppContextHolder.getContext() == null) {
            Logger.e("ContextUtil",
                    "if used restclient-anno sdk, you must call RestClientGlobalInstance.getInstance().init first;or call HttpClientGlobalInstance.getInstance().init() first");
        }
        NetworkInfo lastActivityNetworkInfo = NetworkUtil.getNetworkInfo(AppContextHolder.getContext());
        lastNetworkInfo = lastActivityNetworkInfo;
        Logger.v(TAG, "lastActivityNetInfo: %s", lastActivityNetworkInfo == null ? "null" : lastActivityNetworkInfo.toString());
    }

    /**
     * Each call builds and registers a new receiver, which takes its own network record when it is
     * constructed; a null context is logged and ignored.
     */
    public static void registerNetworkState(Context context) {
        if (context == null) {
            Logger.w(TAG, "invalid parameter");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new NetworkStateReceiver(), intentFilter);
        Logger.v(TAG, "Register Network State Listen Success!");
    }

    @Override
    public final void a(Context context, SafeIntent intent) {
        int currentType;
        int lastType;
        Logger.v(TAG, "Capture network state change");
        // When no info can be read, the broadcast is dropped without touching lastNetworkInfo, so
        // the next comparison still uses the older record.
        NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
        if (networkInfo == null) {
            Logger.v(TAG, "Get NetworkInfo failed");
            return;
        }
        Logger.v(TAG, "networkInfo: %s", networkInfo);
        NetworkInfo networkInfo2 = this.lastNetworkInfo;
        int updateCount = 0;
        // First trigger: the old record is missing or disconnected, and the new network is
        // connected.
        if ((networkInfo2 == null || !networkInfo2.isConnected()) && networkInfo.isConnected()) {
            Logger.v(TAG, "Find network state changed to connected");
        } else if (networkInfo2 == null || !networkInfo2.isConnected() || !networkInfo.isConnected()) {
            return;
        } else {
            // Network types 2..4 count as one class, 1 as another, the rest as 0
            int lastType2 = NetworkUtil.getNetworkType(networkInfo2);
            // Example: a last type of 3 and a current type of 4 both map to 2 and return early,
            // while 1 followed by 3 gives 1 versus 2 and goes on to the cache refresh.
            if (lastType2 != 1) {
                if (lastType2 != 2 && lastType2 != 3 && lastType2 != 4) {
                    lastType = 0;
                } else {
                    lastType = 2;
                }
            } else {
                lastType = 1;
            }
            currentType = NetworkUtil.getNetworkType(networkInfo);
            if (currentType != 1) {
                if (currentType != 2 && currentType != 3 && currentType != 4) {
                    currentType = 0;
                } else {
                    currentType = 2;
                }
            }
            if (lastType == currentType) {
                return;
            }
            Logger.v(TAG, "Find activity network changed");
        }
        DnsManager.getInstance();
        MemoryCache memoryCache = CacheManager.memoryCache;
        // snapshot returns a copy ordered from least to most recently used, so the loop below can
        // remove entries from the live cache while walking the copy.
        Map map = ((LruCache) memoryCache.lruCache).snapshot();
        if (map != null && !map.isEmpty()) {
            Logger.v("CacheManager", "Totol Cache Num: %s", Integer.valueOf(map.size()));
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - CacheManager.lastUpdateTime;
            LruCache lruCache = (LruCache) memoryCache.lruCache;
            // 300000 ms is five minutes. A change within five minutes of the last full update, or
            // one while the app is in the background, evicts every entry instead of refreshing.
            if (elapsed >= 300000L) {
                if (AppContextHolder.getContext() == null) {
                    Logger.e("ContextUtil",
                            "if used restclient-anno sdk, you must call RestClientGlobalInstance.getInstance().init first;or call HttpClientGlobalInstance.getInstance().init() first");
                }
                if (NetworkUtil.isForeground(AppContextHolder.getContext())) {
                    Logger.v("CacheManager", "updateAllCache updateAll all");
                    // The timestamp is set before the loop, so another qualifying change in the
                    // next five minutes clears the cache rather than queuing more lookups.
                    CacheManager.lastUpdateTime = currentTimeMillis;
                    // Starting the list iterator at size and calling previous walks from the most
                    // recently used host to the least.
                    ListIterator iterator = new ArrayList<>(map.entrySet()).listIterator(map.size());
                    while (iterator.hasPrevious()) {
                        String key = (String) ((Map.Entry) iterator.previous()).getKey();
                        Logger.v("CacheManager", "domains: " + key);
                        DomainState domainState = null;
                        // Only the first five hosts visited take this branch. For example, with
                        // eight cached hosts, five are queued for re-resolution and the other
                        // three are removed.
                        if (updateCount < 5) {
                            Logger.v("CacheManager", "updateAll trigger a lazy localDNS update, host: " + key);
                            DnsManager dnsManager = DnsManager.getInstance();
                            if (!TextUtils.isEmpty(key)) {
                                ConcurrentHashMap domainStates = dnsManager.domainStates;
                                domainState = (DomainState) domainStates.get(key);
                                // A host with no state, or with state 5, is recorded as state 4;
                                // any other existing state is left unchanged.
                                if (domainState == null || domainState.state == 5) {
                                    if (domainState == null) {
                                        domainState = new DomainState();
                                    }
                                    domainState.state = 4;
                                    domainStates.put(key, domainState);
                                    if (domainStates.size() > 128) {
                                        Logger.w("DNManager", "domain state hashmap exceed max size!");
                                    }
                                }
                            }
                            if ((domainState == null ? 4 : domainState.state) != 5) {
                                Set domains = DnsResolverManager.lazyUpdateDomains;
                                if (!TextUtils.isEmpty(key)) {
                                    Set lazyDomains = DnsResolverManager.lazyUpdateDomains;
                                    // lazyUpdateDomains keeps a host from being queued a second
                                    // time while it is still in the set.
                                    if (!lazyDomains.contains(key)) {
                                        lazyDomains.add(key);
                                        Logger.i("DNResolverManager",
                                                "enter Dns lazy update flow, domain: %s, trigger type: %s", key,
                                                "dns_network_change");
                                        DomainResolveTask task = new DomainResolveTask(key, new LazyUpdateCallback(14));
                                        TaggedHolder taskManager = TaskManager.holder;
                                        try {
                                            ((ExecutorService) taskManager.primary).execute(task);
                                        } catch (RejectedExecutionException e) {
                                            Logger.v("TaskManager",
                                                    "the runnable task cannot be accepted for execution");
                                        }
                                    }
                                }
                                // The count rises even when the host was already pending, so the
                                // five slots go to the first five hosts visited, whether or not a
                                // task was queued for them.
                                updateCount++;
                            }
                            continue;
                        }
                        // Hosts past the first five lose their memory-cache entry and then go
                        // through the file-cache removal step.
                        Logger.v("CacheManager",
                                "updateAll excute the max num of betah update, removed, host: " + key);
                        Logger.v("CacheManager", "removeInvalidIP");
                        if (!TextUtils.isEmpty(key)) {
                            Logger.v("MemoryCache", "[DNS Memory Cache]remove one record\uff0chost: %s", key);
                            lruCache.remove(key);
                            int initState = FileCacheManager.initState;
                            if (TextUtils.isEmpty(key)) {
                                Logger.w("FileCacheManager", "invalid parameter: domain is null");
                                continue;
                            }
                            Logger.v("FileCacheManager", "file cache remove operation:", key);
                            try {
                                FileCacheManager.getInstance();
                                throw null;
                            } catch (Exception e) {
                                Logger.i("FileCacheManager",
                                        "remove exception:".concat(e.getClass().getSimpleName()));
                            }
                        }
                    }
                } else {
                    Logger.v("CacheManager", "updateAllCache clear all");
                    lruCache.evictAll();
                }
            } else {
                Logger.v("CacheManager", "updateAllCache clear all");
                lruCache.evictAll();
            }
        }
        // Reached after every qualifying change, including one with an empty cache, so the next
        // broadcast compares against this network.
        this.lastNetworkInfo = networkInfo;
    }
}
