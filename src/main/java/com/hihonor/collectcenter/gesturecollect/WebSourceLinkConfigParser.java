/*
 * Looks up web source-link rules for one package/activity key. Each call reads
 * "collection_video_parse_rule.json" through CollectionConfigManager and uses Gson to parse it
 * into a map from key to WebSourceLinkData. It then returns the rules of the entry whose key
 * matches. No parsed state is kept between calls; the singleton holds only itself.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.collect.webcollect.CollectionConfigManager;
import com.hihonor.collectcenter.gesturecollect.config.WebSourceLinkConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import unnamed.Logger4;

/**
 * WebSourceLinkConfigParser Parse the config file into a collection of rules
 *
 */
public class WebSourceLinkConfigParser {
    private static final String TAG = "WebSourceLinkConfigParser";

    // URL_KEY
    private static final String URL_KEY = "url";

    // instance of WebSourceLinkConfigParser
    private static WebSourceLinkConfigParser instance;

    // Private constructor for singleton pattern
    private WebSourceLinkConfigParser() {
    }

    /**
     * Get the singleton instance of WebSourceLinkConfigParser
     *
     * @return WebSourceLinkConfigParser instance
     */
    public static synchronized WebSourceLinkConfigParser getInstance() {
        // Synchronized lazy creation, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new WebSourceLinkConfigParser();
        }
        return instance;
    }

    /**
     * Parsing web page source link configuration rule
     *
     * @param packageActivityName packageActivityName
     * @return rules configured for packageActivityName, or null if none
     */
    public ArrayList<WebSourceLinkConfig.WebLinkRule> parseJson(String packageActivityName) {
        // 读取配置文件
        String config = CollectionConfigManager.getInstance()
                .readFile("collection_video_parse_rule.json");
        // The TypeToken subclass keeps the generic map type so that Gson can build
        // WebSourceLinkData values instead of raw maps.
        try {
            Type wrapperType = new TypeToken<Map<String, WebSourceLinkConfig.WebSourceLinkData>>() {
            }.getType();
            Map<String, WebSourceLinkConfig.WebSourceLinkData> activityConfigs = new Gson()
                    .fromJson(config, wrapperType);
            Log.i(TAG, "activityConfigs.size():" + activityConfigs.size());

            // Find the rules configured for the given package activity name
            for (Map.Entry<String, WebSourceLinkConfig.WebSourceLinkData> activityConfig : activityConfigs
                    .entrySet()) {
                String activityName = activityConfig.getKey();
                Log.i(TAG, activityName);
                Log.i(TAG, activityConfig.getValue().getWebLinkRules().size() + "");

                Log.i(TAG, "key:" + activityName + ",packageActivityName:"
                        + packageActivityName);
                // Keys are matched exactly against the argument, and empty keys are skipped. The
                // first matching entry with a non-empty rule list wins.
                if (!activityName.isEmpty() && activityName.equals(packageActivityName)) {
                    String webLinkKey = activityConfig.getValue().getWebLinkKey();
                    // The rules are copied into a new list, but the rule objects are the same ones
                    // just parsed. Because they are parsed fresh on every call, stamping them with
                    // setters affects only this result.
                    ArrayList<WebSourceLinkConfig.WebLinkRule> webLinkRules = new ArrayList<>(
                            activityConfig.getValue().getWebLinkRules());
                    Log.i(TAG, "webLinkRules.getJsCodes.size():"
                            + webLinkRules.get(0).getJsCodes().size());
                    if (!webLinkRules.isEmpty()) {
                        // Each rule is stamped with its entry's webLinkKey and the requested name,
                        // so a caller can use a rule without the map entry.
                        for (WebSourceLinkConfig.WebLinkRule webLinkRule : webLinkRules) {
                            webLinkRule.setWebLinkKey(webLinkKey);
                            webLinkRule.setPackageActName(packageActivityName);
                        }
                        return webLinkRules;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or in the lookup is logged here, and the method then
            // returns null, just as when no key matches.
            Logger4.warn(TAG, "Exception while loading config file: " + e.getMessage());
        }
        return null;
    }

}
