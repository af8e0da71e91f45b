/*
 * Lazily loads three JSON asset files into a process-wide singleton and caches what it parses. The
 * first is a video note id map. The second is a map from "package#activity" to a collect type. The
 * third holds web parse rules that are looked up per activity. Each getter checks its cache first;
 * if the cache is empty or null, it reads the asset through readFile, parses it with org.json and
 * Gson, and stores the result. A parse failure is only logged and leaves the cache empty, so the
 * next call tries again. Parse rule lookup fills appParseRuleInfoHashMap on the first lookup after
 * the rule file loads and answers later lookups from that map; activities ending in
 * browser.BrowserMainActivity are answered from a rule built in code instead.
 */
package com.hihonor.collectcenter.collect.webcollect;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.webcollect.bean.SupportGetUrlActivityListBean;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigConstants;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageFormats;
import unnamed.CommonUtils;
import unnamed.CursorUtil;
import unnamed.Logger4;

@Keep
public class CollectionConfigManager {
    public static final String NEW_DEFAULT_BROWSER = "com.dorbebex.browser.BrowserMainActivity";
    public static final String COLLECTION_GESTURE_CONFIG_PATH = "collection_parse_rule.json";
    public static final String VIDEO_GESTURE_ACTIVITY_VIEW_PATH = "collection_video_excerpt_activity_view.json";
    public static final String WEB_COLLECTION_GESTURE_CONFIG_PATH = "web_collection_parse_rule.json";
    public static final String COLLECTION_VIDEO_GESTURE_CONFIG_PATH = "collection_video_parse_rule.json";
    private static final String TAG = "CollectionConfigManager";
    private static final String APP_INFO = "appInfo";
    private static final String VIDEO_ID_LIST = "video_id_list";
    private static final List<String> XHS_NOTE_ACTIVITY_LIST = Arrays.asList(
            "com.xingin.matrix.notedetail.NoteDetailActivity",
            "com.xingin.matrix.v2.notedetail.NoteDetailActivity");
    private static final String XHS_DOMAIN_NAME = "www.xiaohongshu.com";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile CollectionConfigManager mCollectionCfgManager = null;
    private CollectionParseRuleJson mAllParseRuleJson = null;
    private List<CollectParseJson> mAppInfoList = new ArrayList<>();
    private Map<String, ArrayList<String>> mVideoIdListMap = new HashMap<>();
    /**
     * Raw text of COLLECTION_GESTURE_CONFIG_PATH, kept after the first successful read so a later
     * reparse does not read the asset again.
     */
    String mConfigData = null;
    /**
     * Raw text of VIDEO_GESTURE_ACTIVITY_VIEW_PATH, cached the same way as mConfigData.
     */
    String mConfigActivityView = null;
    private Map<String, Integer> mActivityListMapForCollect = new HashMap<>();
    /**
     * Filled only by the first rule lookup that finds it empty; each key is built by
     * MessageFormats.appendPair from a rule's package (or "") and one of its activity names.
     */
    private final HashMap<String, AppParseRuleInfo> appParseRuleInfoHashMap = new HashMap<>();

    private CollectionConfigManager() {

    }

    public static CollectionConfigManager getInstance() {
        if (mCollectionCfgManager == null) {
            synchronized (CollectionConfigManager.class) {
                if (mCollectionCfgManager == null) {
                    mCollectionCfgManager = new CollectionConfigManager();
                }
            }
        }
        return mCollectionCfgManager;
    }

    /**
     * Returns the internal map itself; an empty result, whether from an empty video_id_list or a
     * failed parse, makes every call reload.
     */
    public Map<String, ArrayList<String>> getVideoNoteIdListMap() {
        Logger4.f(TAG, "getVideoIdListMap.");
        if (!mVideoIdListMap.isEmpty()) {
            return mVideoIdListMap;
        } else {
            loadVideoNoteConfig();
            return mVideoIdListMap;
        }
    }

    private void loadVideoNoteConfig() {
        Logger4.f(TAG, "loadVideoNoteConfig.");
        if (TextUtils.isEmpty(mConfigActivityView)) {
            mConfigActivityView = readFile(VIDEO_GESTURE_ACTIVITY_VIEW_PATH);
            if (TextUtils.isEmpty(mConfigActivityView)) {
                Logger4.i(TAG, "loadVideoNoteConfig mConfigActivityView is null.");
                return;
            }
        }

        try {
            JSONObject videoNoteListIdObject = new JSONObject(mConfigActivityView);
            // Expects {"appInfo": {"video_id_list": {key: [ids...]}}}; if either key is missing,
            // getJSONObject throws and the old map is kept.
            String videoNoteIdListJsonString = videoNoteListIdObject.getJSONObject(APP_INFO)
                    .getJSONObject(VIDEO_ID_LIST)
                    .toString();

            Type type = new TypeToken<Map<String, ArrayList<String>>>() {
            }.getType();
            mVideoIdListMap = new Gson().fromJson(videoNoteIdListJsonString, type);
        } catch (JSONException e) {
            Logger4.i(TAG, "JSONException while loading VideoNote config file");
        } catch (Exception e) {
            Logger4.i(TAG, "exception while loading VideoNote config file");
        }
    }

    /**
     * The map is built at most once per non-empty result; clearing mAppInfoList first means a
     * failed reload leaves an empty list rather than the previous rules.
     */
    public Map<String, Integer> getActivityListMap() {
        Logger4.f(TAG, "getActivityListMap");
        if (!mActivityListMapForCollect.isEmpty()) {
            return mActivityListMapForCollect;
        }
        mAppInfoList.clear();
        loadActivityListMapForCollect();
        if (mAppInfoList != null) {
            Logger4.f(TAG, "getActivityListMap mAppInfoList=" + mAppInfoList.size());
            for (int i = 0; i < mAppInfoList.size(); i++) {
                CollectParseJson ruleJson = mAppInfoList.get(i);
                processCollectParseJson(ruleJson);
            }
        } else {
            Logger4.i(TAG, "getActivityListMap mAppInfoList is null");
        }
        Logger4.f(TAG, "getActivityListMap size" + mActivityListMapForCollect.size());
        return mActivityListMapForCollect;
    }

    private void loadActivityListMapForCollect() {
        Logger4.f(TAG, "loadActivityListMapForCollect.");
        if (TextUtils.isEmpty(mConfigData)) {
            mConfigData = readFile(COLLECTION_GESTURE_CONFIG_PATH);
            if (TextUtils.isEmpty(mConfigData)) {
                Logger4.i(TAG, "loadVideoNoteConfig mConfigData is null.");
                return;
            }
        }

        try {
            JSONObject dataObject = new JSONObject(mConfigData);
            // Expects a top-level object whose CollectConfigConstants.ALL_INFO member holds an
            // "appInfo" array of CollectParseJson entries.
            JSONObject allInfoJson = dataObject.
                    getJSONObject(CollectConfigConstants.ALL_INFO);
            String appListJson =
                    allInfoJson.getJSONArray(APP_INFO).toString();

            Type jsonType = new TypeToken<List<CollectParseJson>>() {
            }.getType();
            mAppInfoList = new Gson().fromJson(appListJson, jsonType);
        } catch (JSONException e) {
            Logger4.i(TAG, "JSONException while loading mConfigData config file");
        } catch (Exception e) {
            Logger4.i(TAG, "exception while loading mConfigData config file");
        }
    }

    /**
     * The set of types is built per rule, so each rule's activities are tagged only with that
     * rule's own type.
     */
    private void processCollectParseJson(CollectParseJson ruleJson) {
        if (ruleJson == null) {
            Logger4.i(TAG, "processCollectParseJson,ruleJson is null");
            return;
        }
        List<CollectParseJson.CollectTypeAndRules> typeAndRules = ruleJson.getTypeAndRules();
        Set<Integer> collectTypeSet = new HashSet<>();
        getAppCollectTypes(collectTypeSet, typeAndRules);
        getActivityList(ruleJson, collectTypeSet);
    }

    /**
     * Only the first CollectTypeAndRules entry is read, and type 8 is not added, so a rule whose
     * first type is 8 registers none of its activities.
     */
    private void getAppCollectTypes(Set<Integer> collectTypeSet,
            List<CollectParseJson.CollectTypeAndRules> typeAndRules) {
        if (typeAndRules == null || typeAndRules.isEmpty()) {
            Logger4.i(TAG, "getAppCollectTypes,typeAndRules is null");
            return;
        }
        CollectParseJson.CollectTypeAndRules collectTypeAndRules = typeAndRules.get(0);
        if (collectTypeAndRules == null) {
            Logger4.i(TAG, "collectTypeAndRules is null");
            return;
        }
        int type = collectTypeAndRules.getType();
        if (type != 8) {
            collectTypeSet.add(type);
        }
    }

    private void getActivityList(CollectParseJson ruleJson, Set<Integer> collectTypeSet) {
        List<CollectParseJson.AppList> appList = ruleJson.getApplist();
        if (appList == null) {
            Logger4.i(TAG, "getActivityList,appList is null");
            return;
        }
        for (int i = 0; i < appList.size(); i++) {
            CollectParseJson.AppList app = appList.get(i);
            if (app == null) {
                continue;
            }
            String packageName = app.getPackageName();
            List<String> activityNameList = app.getActivityList();

            if (activityNameList == null || activityNameList.isEmpty()) {
                Logger4.i(TAG, "getActivityList,activityNameList is null");
                continue;
            }
            for (int j = 0; j < activityNameList.size(); j++) {
                String activityName = activityNameList.get(j);
                // The set holds at most one type here. When the same key appears in several rules,
                // the later rule wins: "com.a#Main" seen under type 3 and then type 5 ends as 5. A
                // null package name gives a key starting with "null#".
                for (int type : collectTypeSet) {
                    mActivityListMapForCollect.put(packageName + "#" + activityName, type);
                }
            }
        }
    }

    /**
     * Returns null for an empty activity or when the rule file cannot be loaded; otherwise
     * delegates to getAppParseRuleInfoByAll, which may also return null.
     */
    public AppParseRuleInfo getAppParseRuleInfoObj(String activity, String packageName) {
        if (activity == null || activity.isEmpty()) {
            Logger4.c(TAG, "parse rule object, activity is null");
            return null;
        }

        if (mAllParseRuleJson == null) {
            initAppParseRuleJson();
            if (mAllParseRuleJson == null) {
                Logger4.c(TAG, "getAppParseRuleInfoObj, mAllParseRuleJson parse error");
                return null;
            }
        }

        // Both note-detail activities are looked up under XHS_DOMAIN_NAME with no package, so they
        // match only a rule whose activityInfo lists that domain with an empty package.
        if (XHS_NOTE_ACTIVITY_LIST.contains(activity)) {
            activity = XHS_DOMAIN_NAME;
            packageName = null;
        }
        return getAppParseRuleInfoByAll(activity, packageName);
    }

    private AppParseRuleInfo getAppParseRuleInfoByAll(String activity, String packageName) {
        AppParseRuleInfo appParseRuleInfo = null;

        String appActivityKey = "";
        List<String> webViewList = new ArrayList<>();
        // Any activity ending in browser.BrowserMainActivity other than NEW_DEFAULT_BROWSER gets a
        // new rule parsed from the inline JSON on each call; this rule is never stored in the map.
        if (activity.endsWith("browser.BrowserMainActivity")
                && !NEW_DEFAULT_BROWSER.equals(activity)) {
            try {
                appParseRuleInfo = new Gson().fromJson(
                        "{\"activityInfo\":\".browser.BrowserMainActivity\",\"webView\":\".feedskit.detailpage.NestedScrollHiSurfWebView\",\"urlFilter\": \"(http[^&]*(?=&))\",\"removeRule\":[{\"attr\":\"class=media-|logo-placeholder-container\"}]}",
                        AppParseRuleInfo.class);
                appParseRuleInfo.setActivityInfo(activity);
                // Example: "com.x.browser.BrowserMainActivity" splits to ["com.x"], so webView
                // becomes "com.x.feedskit.detailpage.NestedScrollHiSurfWebView" and the list also
                // gets "com.x.browser.jsbridge.HwbrHisurfWebView". If the activity is exactly the
                // suffix, split returns an empty array and webView is left unprefixed.
                String[] parseResult = activity.split(
                        Pattern.quote(".browser.BrowserMainActivity"));
                if (parseResult.length > 0) {
                    webViewList.add(parseResult[0] + appParseRuleInfo.getWebView());
                    webViewList.add(parseResult[0] + ".browser.jsbridge.HwbrHisurfWebView");
                    appParseRuleInfo.setWebView(parseResult[0] + appParseRuleInfo.getWebView());
                }
            } catch (JsonSyntaxException e) {
                Logger4.c(TAG,
                        "getAppParseRuleInfoByAll: parse rule json convert to object failed!");
            } catch (Exception e) {
                Logger4.c(TAG, "getAppParseRuleInfoByAll: Exception");
            }
        } else {
            // Once the map exists, it is tried with the package+activity key first and then with
            // the activity name alone; an empty package name is passed as "".
            if (!appParseRuleInfoHashMap.isEmpty()) {
                StringBuilder appPkgActivityName = new StringBuilder();
                appActivityKey = MessageFormats.appendPair(
                        (TextUtils.isEmpty(packageName)) ? appActivityKey : packageName,
                        activity, appPkgActivityName);
                appParseRuleInfo = appParseRuleInfoHashMap.get(appActivityKey);
                if (appParseRuleInfo == null) {
                    appParseRuleInfo = appParseRuleInfoHashMap.get(activity);
                }
            } else {
                if (mAllParseRuleJson == null) {
                    Logger4.f(TAG, "getAppParseRuleInfoByAll: mAllParseRuleJson is null");
                    return null;
                }
                // First-time path: it registers every rule in the map and keeps scanning after a
                // match, so the map is complete for later calls.
                List<String> userAgentList = mAllParseRuleJson.getUserAgentList();
                for (AppParseRuleInfo item : mAllParseRuleJson.getAppParseRuleInfo()) {
                    // userAgentIndex is 1-based; 0 or an index past the list leaves userAgent
                    // unchanged. Example: index 2 with three agents picks userAgentList.get(1).
                    if (item.getUserAgentIndex() > 0 && item.getUserAgentIndex() <= userAgentList.size()) {
                        item.setUserAgent(userAgentList.get(item.getUserAgentIndex() - 1));
                    }
                    // activityInfo may list several comma-separated names, each stored as its own
                    // key pointing to the same rule object.
                    String[] activityArrByTag = item.getActivityInfo().split(",");
                    for (String s : activityArrByTag) {
                        StringBuilder appPkgActivityName = new StringBuilder();
                        appActivityKey = MessageFormats.appendPair((TextUtils.isEmpty(
                                item.getPackageName())) ? "" : item.getPackageName(),
                                s, appPkgActivityName);

                        appParseRuleInfoHashMap.put(appActivityKey, item);

                        // A rule matches when it has no package or when its package equals the
                        // caller's; if several rules match, the last one scanned wins.
                        if (activity.equals(s) && (TextUtils.isEmpty(item.getPackageName())
                                || (!TextUtils.isEmpty(packageName)
                                && packageName.equals(item.getPackageName())))) {
                            appParseRuleInfo = item;
                        }
                    }
                }
            }
        }

        if (appParseRuleInfo == null) {
            Logger4.f(TAG, "getAppParseRuleInfoByAll: appParseRuleInfo is null");
            return null;
        }

        Logger4.f(TAG, "getAppParseRuleInfoByAll: get parseRule");
        // The shared lists are attached on every return. For cached rules this replaces what an
        // earlier call set; for browser rules the two prefixed webViews stay ahead of the shared
        // ones.
        webViewList.addAll(mAllParseRuleJson.getWebViewList());
        List<String> forceMHTList = mAllParseRuleJson.getForceMhtList();
        List<String> validUrlWebViews = mAllParseRuleJson.getValidUrlWebViews();
        appParseRuleInfo.setWebViewList(webViewList);
        appParseRuleInfo.setForceMhtList(forceMHTList);
        appParseRuleInfo.setValidUrlWebViews(validUrlWebViews);
        return appParseRuleInfo;
    }

    /**
     * Reads and parses the rule file; on empty text or a parse error mAllParseRuleJson stays null,
     * so callers try again next time.
     */
    private void initAppParseRuleJson() {
        if (mAllParseRuleJson == null) {
            String configJsonInfo = readFile(WEB_COLLECTION_GESTURE_CONFIG_PATH);
            if (TextUtils.isEmpty(configJsonInfo)) {
                Logger4.c(TAG, "initAppParseRuleJson: parse rule info is null");
                return;
            }
            try {
                mAllParseRuleJson = new Gson().fromJson(configJsonInfo,
                        CollectionParseRuleJson.class);
                // The logged value is true when Gson produced null, not when parsing succeeded.
                Logger4.c(TAG,
                        "initAppParseRuleJson: init parse rule result=" + (mAllParseRuleJson == null));
            } catch (JsonSyntaxException e) {
                Logger4.c(TAG,
                        "initAppParseRuleJson: parse rule JsonSyntaxException err: " + e.getMessage());
            } catch (Exception e) {
                MessageFormats.logErrorMessage(e, new StringBuilder("initAppParseRuleJson: parse rule Exception err: "), TAG);
            }
        }
    }

    /**
     * Reads the asset text through the application context held by
     * CollectCenterApplication.baseInstance.
     */
    public String readFile(String filePath) {
        return CommonUtils.readAssetText(CollectCenterApplication.baseInstance.getApplicationContext(), filePath);
    }

    /**
     * Uses only the first entry whose package matches: it returns whether that entry's list
     * contains the activity, and later entries for the same package are never checked.
     */
    public boolean isSupportGetUrlByPkgAndAct(String packageName, String activityName) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(activityName)) {
            return false;
        }
        if (mAllParseRuleJson == null) {
            initAppParseRuleJson();
            if (mAllParseRuleJson == null) {
                return false;
            }
        }
        List<SupportGetUrlActivityListBean> activityLists =
                mAllParseRuleJson.getSupportGetUrlActivityList();
        if (activityLists == null || activityLists.isEmpty()) {
            return false;
        }
        for (SupportGetUrlActivityListBean item : activityLists) {
            if (item == null || !TextUtils.equals(item.getPackageName(), packageName)) {
                continue;
            }
            return item.getActivityNameList().contains(activityName);
        }
        return false;
    }

}
