package com.hihonor.framework.network.grs;

import com.hihonor.framework.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the route service's query manager: holds the query and its caches, and reads the
 * cached service URLs ({"service": {"key": "url"}}) back into maps.
 */
public class GrsApiManager {
    private final GrsBaseInfo baseInfo;
    private final Object cacheManager;
    private final Object requestManager;
    private final Object servicesStore;

    public GrsApiManager(GrsBaseInfo baseInfo, Object cacheManager, Object requestManager, Object servicesStore) {
        this.baseInfo = baseInfo;
        this.cacheManager = cacheManager;
        this.requestManager = requestManager;
        this.servicesStore = servicesStore;
    }

    public static Map<String, Map<String, String>> getServicesUrlsMap(String urls) {
        Map<String, Map<String, String>> services = new HashMap<>();
        if (urls == null || urls.isEmpty()) {
            return services;
        }
        try {
            JSONObject json = new JSONObject(urls);
            for (Iterator<String> names = json.keys(); names.hasNext();) {
                String name = names.next();
                JSONObject service = json.optJSONObject(name);
                if (service == null) {
                    continue;
                }
                Map<String, String> keys = new HashMap<>();
                for (Iterator<String> k = service.keys(); k.hasNext();) {
                    String key = k.next();
                    keys.put(key, service.optString(key));
                }
                services.put(name, keys);
            }
        } catch (JSONException e) {
            Logger.w("GrsApiManager", "cached urls are no JSON", e);
        }
        return services;
    }
}
