/*
 * Loads three bundled JSON asset files on demand and turns them into lookup tables for content
 * collection: a map from "package#activity" to a collection type, per-activity web parse rules,
 * and per-key lists of video ids. Each public getter fills its table on the first call that finds
 * it empty and returns the cached copy afterwards. Raw file text and the parsed web rule object
 * are also cached, so each asset is normally read once. All assets are read through readFile,
 * which returns null on any failure, and every loader logs and returns early instead of throwing.
 */
package com.hihonor.collectcenter.webcollect;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigConstants;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

@Keep
public class CollectionConfigManager {
    private static final String TAG = "CollectionConfigManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile CollectionConfigManager mCollectionCfgManager;

    public static final String COLLECTION_GESTURE_CONFIG_PATH = "collection_parse_rule.json";

    public static final String WEB_COLLECTION_GESTURE_CONFIG_PATH = "web_collection_parse_rule.json";

    public static final String VIDEO_GESTURE_ACTIVITY_VIEW_PATH = "collection_video_excerpt_activity_view.json";

    /**
     * Raw text of the gesture rule asset; if it is already non-empty when the activity map is
     * first built, that text is parsed instead of reading the asset.
     */
    public String mConfigData = null;

    /**
     * Raw text of the video excerpt asset, reused the same way by loadVideoNoteConfig.
     */
    public String mConfigActivityView = null;

    private List<CollectParseJson> mAppInfoList = new ArrayList<>();

    /**
     * Parsed from the "video_id_list" object; stays empty if the asset is missing or malformed,
     * which makes the next getter call try again.
     */
    private Map<String, ArrayList<String>> mVideoIdListMap = new HashMap<>();

    private static final String APP_INFO = "appInfo";

    private static final String VIDEO_ID_LIST = "video_id_list";

    /**
     * Keys are package name, "#", activity name, for example "a.b#a.b.MainActivity"; values are
     * the collection type taken from that app's rule.
     */
    private Map<String, Integer> mActivityListMapForCollect = new HashMap<>();

    /**
     * Keyed by the rule's package name (or "" when absent) concatenated with one activity entry,
     * with no separator, filled on the first non-browser lookup.
     */
    private final HashMap<String, AppParseRuleInfo> appParseRuleInfoHashMap = new HashMap<>();

    /**
     * Whole web parse rule asset, parsed once and kept for every later lookup.
     */
    private CollectionParseRuleJson mAllParseRuleJson;

    private CollectionConfigManager() {
        // do nothing
    }

    /**
     * 获取单例对象
     *
     * @return 采集配置管理器
     */
    public static CollectionConfigManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (mCollectionCfgManager == null) {
            synchronized (CollectionConfigManager.class) {
                if (mCollectionCfgManager == null) {
                    mCollectionCfgManager = new CollectionConfigManager();
                }
            }
        }
        return mCollectionCfgManager;
    }

    private void loadActivityListMapForCollect() {
        AppLogger.info(TAG, "loadActivityListMapForCollect.");
        if (TextUtils.isEmpty(mConfigData)) {
            mConfigData = readFile(COLLECTION_GESTURE_CONFIG_PATH);
        }
        if (TextUtils.isEmpty(mConfigData)) {

            AppLogger.warn(TAG, "loadVideoNoteConfig mConfigData is null.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(mConfigData);
            // Expects the rule array at ALL_INFO.appInfo; a missing key throws JSONException and
            // leaves mAppInfoList as it was.
            JSONObject appPackageInfo = jsonObject.getJSONObject(CollectConfigConstants.ALL_INFO);
            String mAppInfo = appPackageInfo.getJSONArray(APP_INFO).toString();
            Type type = new TypeToken<List<CollectParseJson>>() {
            }.getType(); // 指定集合对象属性
            Gson gson = new Gson(); // 创建gson对象
            // 将json字符串转换为对象
            mAppInfoList = gson.fromJson(mAppInfo, type);
        } catch (JSONException e) {
            AppLogger.warn(TAG, "JSONException while loading mConfigData config file");
        } catch (Exception e) {
            AppLogger.warn(TAG, "exception while loading mConfigData config file");
        }
    }

    private void loadVideoNoteConfig() {
        AppLogger.info(TAG, "loadVideoNoteConfig.");
        if (TextUtils.isEmpty(mConfigActivityView)) {
            mConfigActivityView = readFile(VIDEO_GESTURE_ACTIVITY_VIEW_PATH);
        }
        if (TextUtils.isEmpty(mConfigActivityView)) {
            AppLogger.warn(TAG, "loadVideoNoteConfig mConfigActivityView is null.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(mConfigActivityView);

            // The video asset nests its id lists under appInfo.video_id_list, each key mapping to
            // a JSON array of strings.
            JSONObject appPackageInfo = jsonObject.getJSONObject(APP_INFO);
            String mAppInfo = appPackageInfo.getJSONObject(VIDEO_ID_LIST).toString();

            Type type = new TypeToken<Map<String, ArrayList<String>>>() {
            }.getType(); // 指定集合对象属性
            Gson gson = new Gson(); // 创建gson对象
            // 将json字符串转换为对象
            mVideoIdListMap = gson.fromJson(mAppInfo, type);
        } catch (JSONException e) {
            AppLogger.warn(TAG, "JSONException while loading VideoNote config file");
        } catch (Exception e) {
            AppLogger.warn(TAG, "exception while loading VideoNote config file");
        }
    }

    private void getAppCollectTypes(Set<Integer> activityTypeSet,
        List<CollectParseJson.CollectTypeAndRules> typeAndRulesList) {
        // Only the first type-and-rules entry is read, so the set receives at most one type per
        // app rule.
        if (typeAndRulesList != null && !typeAndRulesList.isEmpty()) {
            CollectParseJson.CollectTypeAndRules collectTypeAndRules = typeAndRulesList.get(0);
            if (collectTypeAndRules == null) {
                AppLogger.warn(TAG, "collectTypeAndRules is null");
                return;
            }
            int type = collectTypeAndRules.getType();
            // 类型 8 不加入采集类型
            if (type != 8) {
                activityTypeSet.add(type);
            }
        } else {
            AppLogger.warn(TAG, "getAppCollectTypes,typeAndRules is null");
        }
    }

    private void getActivityList(CollectParseJson ruleJson, Set<Integer> activityTypeSet) {
        List<CollectParseJson.AppList> appLists = ruleJson.getApplist();
        if (appLists == null) {
            AppLogger.warn(TAG, "getActivityList,appList is null");
            return;
        }
        CollectParseJson.AppList appList;
        for (int i = 0; i < appLists.size(); i++) {
            appList = appLists.get(i);
            if (appList == null) {
                continue;
            }
            String packageName = appList.getPackageName();
            List<String> activityList = appList.getActivityList();
            if (activityList == null || activityList.isEmpty()) {
                AppLogger.warn(TAG, "getActivityList,activityNameList is null");
                continue;
            }
            for (int j = 0; j < activityList.size(); j++) {
                String activityName = activityList.get(j);
                // The set holds zero or one type, so each activity gets that single type, or no
                // entry at all when the type was skipped; a later app rule naming the same package
                // and activity overwrites the earlier value.
                for (Integer type : activityTypeSet) {
                    mActivityListMapForCollect.put(packageName + "#" + activityName, type);
                }
            }
        }
    }

    private void processCollectParseJson(CollectParseJson ruleJson) {
        if (ruleJson == null) {
            AppLogger.warn(TAG, "processCollectParseJson,ruleJson is null");
            return;
        }
        List<CollectParseJson.CollectTypeAndRules> typeAndRulesList = ruleJson.getTypeAndRules();
        Set<Integer> activityTypeSet = new HashSet<>();
        getAppCollectTypes(activityTypeSet, typeAndRulesList);
        getActivityList(ruleJson, activityTypeSet);
    }

    /**
     * 获取完整的activity 名称
     *
     * @return 所有的activityMap
     */
    public Map<String, Integer> getActivityListMap() {
        AppLogger.info(TAG, "getActivityListMap");
        // A non-empty map is served from cache; an empty one triggers a rebuild, so a failed load
        // is retried on the next call.
        if (!mActivityListMapForCollect.isEmpty()) {
            return mActivityListMapForCollect;
        }
        // Cleared first so that if parsing fails the loop below sees an empty list rather than
        // stale entries.
        mAppInfoList.clear();
        loadActivityListMapForCollect();

        if (mAppInfoList == null) {

            AppLogger.warn(TAG, "getActivityListMap mAppInfoList is null");
        } else {
            AppLogger.info(TAG, "getActivityListMap mAppInfoList=" + mAppInfoList.size());
            for (int i = 0; i < mAppInfoList.size(); i++) {
                processCollectParseJson(mAppInfoList.get(i));
            }
        }
        AppLogger.info(TAG, "getActivityListMap size" + mActivityListMapForCollect.size());
        return mActivityListMapForCollect;
    }

    /**
     * 获取AppParseRuleInfo对象
     *
     * @param activityName activity名
     * @param packageName 包名
     * @return AppParseRuleInfo
     */
    public AppParseRuleInfo getAppParseRuleInfoObj(String activityName, String packageName) {
        // A null or empty activity name yields null before any asset is read.
        if (activityName == null || activityName.isEmpty()) {
            AppLogger.error(TAG, "parse rule object, activity is null");
            return null;
        }

        // The asset is read and parsed only while no parsed copy exists; a read or syntax failure
        // returns null and leaves the field null so the next call tries again.
        if (mAllParseRuleJson == null) {
            String allRuleJson = readFile(WEB_COLLECTION_GESTURE_CONFIG_PATH);
            if (TextUtils.isEmpty(allRuleJson)) {
                AppLogger.error(TAG, "parse rule info is null");
                return null;
            }
            try {
                mAllParseRuleJson = new Gson().fromJson(allRuleJson,
                    CollectionParseRuleJson.class);
            } catch (JsonSyntaxException e) {
                AppLogger.error(TAG, "parse rule json convert to object failed!");
                return null;
            }

        }
        return getAppParseRuleInfoByAll(activityName, packageName);
    }

    private AppParseRuleInfo getAppParseRuleInfoByAll(String activityName, String packageName) {
        AppParseRuleInfo appParseRuleInfo = null;
        List<String> webViewList = new ArrayList<>();
        // Browser activities are served from a rule built from the embedded JSON instead of the
        // asset, and this branch never fills or reads the rule cache.
        if (activityName.endsWith("browser.BrowserMainActivity")) {
            Gson gson = new Gson();
            try {
                appParseRuleInfo = gson.fromJson(
                    "{\"activityInfo\":\".browser.BrowserMainActivity\",\"webView\":\".feedskit.detailpage.NestedScrollHiSurfWebView\",\"urlFilter\": \"(http[^&]*(?=&))\",\"removeRule\":[{\"attr\":\"class=media-|logo-placeholder-container\"}]}",
                    AppParseRuleInfo.class);
                appParseRuleInfo.setActivityInfo(activityName);
                // The part before the browser suffix is used as a class prefix: for
                // "x.y.browser.BrowserMainActivity" the prefix is "x.y", so the web view becomes
                // "x.y.feedskit.detailpage.NestedScrollHiSurfWebView".
                String[] sysBws = activityName.split(Pattern.quote(".browser.BrowserMainActivity"));
                // When the name is exactly ".browser.BrowserMainActivity", split drops the
                // trailing empty strings and returns an empty array, so no prefixed names are
                // added.
                if (sysBws.length > 0) {
                    webViewList.add(sysBws[0] + appParseRuleInfo.getWebView());
                    webViewList.add(sysBws[0] + ".browser.jsbridge.HwbrHisurfWebView");
                    appParseRuleInfo.setWebView(sysBws[0] + appParseRuleInfo.getWebView());
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error(TAG, "getAppParseRuleInfoByAll: parse rule json convert to object failed!");
            } catch (Exception e) {
                AppLogger.error(TAG, "getAppParseRuleInfoByAll: Exception");
            }
        } else {
            // Once built, the cache is tried with the package-qualified key first, then with the
            // bare activity name, which is the key of rules that have no package name.
            if (!appParseRuleInfoHashMap.isEmpty()) {
                String activityKey = (!TextUtils.isEmpty(packageName) ? packageName : "") + activityName;
                appParseRuleInfo = appParseRuleInfoHashMap.get(activityKey);
                if (appParseRuleInfo == null) {
                    appParseRuleInfo = appParseRuleInfoHashMap.get(activityName);
                }
            } else {
                if (mAllParseRuleJson == null) {
                    AppLogger.info(TAG, "getAppParseRuleInfoByAll: mAllParseRuleJson is null");
                    return null;
                }
                List<String> mUserAgentList = mAllParseRuleJson.getUserAgentList();
                // First non-browser call: every rule is indexed in the cache, and the rule
                // matching this request is picked out in the same pass.
                for (AppParseRuleInfo tempAppParseRule : mAllParseRuleJson.getAppParseRuleInfo()) {
                    // userAgentIndex is 1-based: index 2 selects the second user agent (list
                    // position 1); 0, negative or larger than the list leaves the rule's user
                    // agent unchanged.
                    if ((tempAppParseRule.getUserAgentIndex() > 0)
                        && (tempAppParseRule.getUserAgentIndex() <= mUserAgentList.size())) {
                        tempAppParseRule.setUserAgent(mUserAgentList.get(tempAppParseRule.getUserAgentIndex() - 1));
                    }
                    // One rule may cover several activities, listed in activityInfo separated by
                    // commas, and each gets its own cache key.
                    String[] activityInfoStr = tempAppParseRule.getActivityInfo().split(",");
                    for (String activityInfo : activityInfoStr) {
                        String activityKey =
                            (TextUtils.isEmpty(tempAppParseRule.getPackageName()) ? "" : tempAppParseRule.getPackageName()) + activityInfo;
                        appParseRuleInfoHashMap.put(activityKey, tempAppParseRule);
                        // A rule matches when its activity entry equals the requested name and it
                        // either has no package name or has the requested one; if several match,
                        // the last one in the asset wins.
                        if (activityName.equals(activityInfo)
                            && (TextUtils.isEmpty(tempAppParseRule.getPackageName()) || (
                            !TextUtils.isEmpty(packageName) && packageName.equals(
                                tempAppParseRule.getPackageName())))) {
                            appParseRuleInfo = tempAppParseRule;
                        }
                    }
                }
            }
        }
        if (appParseRuleInfo == null) {
            AppLogger.info(TAG, "getAppParseRuleInfoByAll: appParseRuleInfo is null");
            return null;
        } else {
            AppLogger.info(TAG, "getAppParseRuleInfoByAll: get parseRule");
            // The browser-specific web views added above come first in the list, followed by the
            // shared list from the asset; the shared force-MHT and valid-URL lists are attached as
            // they are.
            webViewList.addAll(mAllParseRuleJson.getWebViewList());
            List<String> forceMhtList = mAllParseRuleJson.getForceMhtList();
            List<String> validUrlWebViews = mAllParseRuleJson.getValidUrlWebViews();
            appParseRuleInfo.setWebViewList(webViewList);
            appParseRuleInfo.setForceMhtList(forceMhtList);
            appParseRuleInfo.setValidUrlWebViews(validUrlWebViews);
            return appParseRuleInfo;
        }
    }

    /**
     * 获取视频笔记noteId
     *
     * @return 视频笔记noteId
     */
    public Map<String, ArrayList<String>> getVideoNoteIdListMap() {

        AppLogger.info(TAG, "getVideoIdListMap.");
        if (!mVideoIdListMap.isEmpty()) {
            return mVideoIdListMap;
        }
        loadVideoNoteConfig();
        return mVideoIdListMap;
    }

    /**
     * Reads an asset file from the application's assets as UTF-8 text; returns null for an empty
     * path or any error while opening or reading.
     */
    public String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            AppLogger.warn(TAG, "readFile, filePath is null");
            return null;
        }
        InputStream ios = null;
        try {
            // 通过应用实例获取 Context 并打开 assets 文件
            ios = CollectCenterApplication.instance.getApplicationContext()
                .getAssets()
                .open(filePath);

            // 读取文件
            final int bufferSize = 4096;
            byte[] buffer = new byte[bufferSize];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int length;
            // Copies the stream in 4096-byte chunks until read returns -1, so files of any size
            // are read whole before decoding.
            while ((length = ios.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLogger.error(TAG, "failed to read asset file");
            return null;
        } catch (Exception e) {
            AppLogger.error(TAG, "read asset file has Exception");
            return null;
        } finally {
            try {
                if (ios != null) {
                    ios.close();
                }
            } catch (IOException e) {
                AppLogger.error(TAG, "failed to close ios"); // 关闭流的异常无需抛出
            }
        }
    }
}
