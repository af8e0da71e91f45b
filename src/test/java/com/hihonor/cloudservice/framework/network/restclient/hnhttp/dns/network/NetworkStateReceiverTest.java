/*
 * Robolectric test of how NetworkStateReceiver treats the DNS memory cache. The test puts one
 * record in the static cache and sets the active network through ShadowNetworkInfo. It then sends
 * connectivity broadcasts and drains the main looper after each one. The record must survive a
 * mobile network dropping and reconnecting, and must be gone after a switch to wifi. The finally
 * block restores the static cache and lastUpdateTime, because both are shared with other tests.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.CacheManager;
import unnamed.TimedRecord;

/**
 * The registered receiver clears the DNS memory cache only when the network becomes connected or moves to another
 * type class; a drop and a reconnect on the same class count as no change.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void onlyAChangeOfTypeClassClearsTheDnsCache() {
        Application app = RuntimeEnvironment.getApplication();
        // The network is set before registering, so whatever the receiver reads at registration is
        // a connected mobile network.
        setNetwork(app, ConnectivityManager.TYPE_MOBILE, true);
        NetworkStateReceiver.registerNetworkState(app);
        TimedRecord record = TimedRecord.create(1, "example.com");
        CacheManager.memoryCache.lruCache.put("example.com", record);
        // Refreshed just now, so a change clears the cache instead of resolving the hosts again.
        CacheManager.lastUpdateTime = System.currentTimeMillis();
        try {
            // A drop followed by a reconnect on the same mobile type must leave the cached record
            // in place.
            setNetwork(app, ConnectivityManager.TYPE_MOBILE, false);
            broadcast(app);
            setNetwork(app, ConnectivityManager.TYPE_MOBILE, true);
            broadcast(app);
            // The very same record object must still be in the cache, not a re-resolved
            // replacement.
            assertEquals(record, CacheManager.memoryCache.lruCache.get("example.com"));

            // Wifi is a different type class from mobile, so this broadcast must clear the cache.
            setNetwork(app, ConnectivityManager.TYPE_WIFI, true);
            broadcast(app);
            assertNull(CacheManager.memoryCache.lruCache.get("example.com"));
        } finally {
            CacheManager.memoryCache.lruCache.evictAll();
            // The timestamp goes back to zero so that later tests do not see a recent refresh.
            CacheManager.lastUpdateTime = 0L;
        }
    }

    private static void setNetwork(Application app, int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private static void broadcast(Application app) {
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The broadcast is delivered on the main looper, so idling runs onReceive before the next
        // network change is set.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
