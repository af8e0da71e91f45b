/*
 * Loads gesture-collection parse rules and answers, for a package and activity, which collect
 * types apply and with what rules JSON. The singleton's constructor takes the cloud-downloaded
 * rule file, or the regional system default, and the app's bundled copy, keeps the one with the
 * higher version, and fills the activity map and the video list from it. Trigger rules come from a
 * separate file that is parsed on first request and then cached, together with their own key map
 * and package set. The bill blacklist config is read on demand, from a downloaded file or else
 * from an app asset.
 */
package com.hihonor.collectcenter.gesturecollect.config;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.BlackListConfig;
import com.hihonor.collectcenter.collect.webcollect.CollectionConfigManager;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson.AppList;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson.CollectCustomizeRules;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson.CollectTypeAndRules;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectCenterUtils;
import unnamed.CommonUtils;
import unnamed.CursorUtil;
import unnamed.Logger4;
import unnamed.CommonUtils3;
import unnamed.MiscUtils2;

/**
* 手势采集后台配置文件管理，读取配置的关键信息。
*/
public class CollectConfigManager extends CollectConfigConstants {
    /**
     * The tag text differs from the class name, so log lines appear under that other name.
     */
    private static final String TAG = "CollectionConfigManager";

    public static final String CONFIG_FILE_DIR = "collectcenter";

    private static final String BILL_CONFIG_FILE_PATH = CONFIG_FILE_DIR + "/ai_bill_black_list_config.json";

    private static final String DEFAULT_CONFIG_PATH_CHINA = "/system/magic/china/collectcenter"
            + "/collection_parse_rule.json";

    private static final String DEFAULT_CONFIG_PATH_OVERSEA = "/system/magic/oversea/collectcenter"
            + "/collection_parse_rule.json";

    private static final String CONFIG_FILE_PATH = CONFIG_FILE_DIR + "/collection_parse_rule.json";

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile CollectConfigManager mCollectCfgManager;

    /**
     * Keys are "package#activity"; values map each collect type to its rules serialized back to
     * JSON. Filled once by buildCollectConfigMap and read by getCollectType.
     */
    private Map<String, Map<Integer, String>> mActivityListMap = new HashMap<>();

    /**
     * Holds the "package#activity" keys whose rules contain TYPE_VIDEO_COLLECT. The same list
     * object is handed out by getActivityListForVideo.
     */
    private List<String> mActivityListForVideo = new ArrayList<>();

    private List<CollectParseJson> mActivityList = new ArrayList<>();

    /**
     * mCloudConfigData 云端下载的规则配置
     */
    private String mCloudConfigData = null;

    /**
     * mAppConfigData 应用内置的规则配置
     */
    private String mAppConfigData = null;

   /**
    * Whichever of the cloud or app copy won the version check; it is the only source parsed into
    * the activity map.
    */
   private String mConfigData = null;

   /**
    * Cache for trigger rules with the same key and value format as mActivityListMap. Entries from
    * the same config entry share one rules map instance.
    */
   private Map<String, Map<Integer, String>> appParseRuleInfoHashMap = new HashMap<>();

    /**
     * Packages named in the trigger rules. It is cleared and refilled on every full rebuild in
     * getAutoCollectAppParseRuleInfo.
     */
    private Set<String> appNames = new HashSet<>();

    private List<CollectParseJson> mAllTriggerCollectParseRuleJson;

    /**
     * Set only after at least one trigger entry has been walked. If the parsed trigger list is
     * empty, it stays false and every lookup rescans.
     */
    private boolean mIsInitTriggerCollectRule = false;

    private CollectConfigManager() {
        // All rule loading runs here, so the first getInstance call pays for the file reads and
        // JSON parsing.
        buildCollectConfigMap();
    }

    /**
    * 构造单例
    *
    * @return 单例
    */
    public static CollectConfigManager getInstance() {
        if (mCollectCfgManager == null) {
            synchronized (CollectConfigManager.class) {
                if (mCollectCfgManager == null) {
                    mCollectCfgManager = new CollectConfigManager();
                }
            }
        }
        return mCollectCfgManager;
    }

    private void buildCollectConfigMap() {
        Logger4.d(TAG, "buildCollectConfigMap.");
        Optional<File> cloudConfigFile = getCloudCollectConfigFile();
        boolean canGetCloudConfig = true;
        // The video collect list and the activity map are filled only from mConfigData. When cloud
        // data exists but the app copy is empty, the cloud copy is used.
        if (cloudConfigFile.isPresent()) {
            readCloudConfigFile(cloudConfigFile.get());
        } else {
            Logger4.e(TAG, "buildCollectConfigMap cloud collect config is null");
            canGetCloudConfig = false;
        }

        mAppConfigData = CollectionConfigManager.getInstance().readFile("collection_parse_rule.json");
        if (!canGetCloudConfig || TextUtils.isEmpty(mCloudConfigData)) {
            Logger4.e(TAG, "can not get cloud collect config, use app config file");
            mConfigData = mAppConfigData;
        } else if (TextUtils.isEmpty(mAppConfigData)) {
            Logger4.w(TAG, "loadConfig mConfigData is null.");
            mConfigData = mCloudConfigData;
        } else {
            try {
                // Example: cloud version 2.1 and app version 2.0 pick the cloud copy. Because the
                // test is >=, equal versions also favour the cloud copy.
                float cloudFileVersion = getVersionFromConfig(mCloudConfigData);
                float appFileVersion = getVersionFromConfig(mAppConfigData);
                Logger4.d(TAG, "cloudFileVersion is: " + cloudFileVersion
                        + " appFileVersion is: " + appFileVersion);
                mConfigData = cloudFileVersion >= appFileVersion ? mCloudConfigData : mAppConfigData;
            } catch (JSONException | NumberFormatException exception) {
                Logger4.e(TAG, "Exception while loading config file, use app config file");
                mConfigData = mAppConfigData;
            }
        }
        try {
            // If mConfigData is null or not valid JSON, the JSONException is caught below and the
            // activity map and video list stay empty.
            JSONObject configObject = new JSONObject(mConfigData);
            JSONObject mAllInfo = configObject.getJSONObject(ALL_INFO);
            String appInfo = mAllInfo.getJSONArray(APP_INFO).toString();
            Type type = new TypeToken<List<CollectParseJson>>() {}.getType();
            mActivityList = new Gson().fromJson(appInfo, type);
            for (int i = 0; i < mActivityList.size(); i++) {
                processActivityInfo(mActivityList.get(i));
            }
        } catch (JSONException exception) {
            Logger4.w(TAG, "exception while loading config file");
        }
        Logger4.d(TAG, "buildCollectConfigMap end.");
    }

    /**
     * 获取指定应用页面的详细采集规则
     *
     * @param packageName
     * @param activityName
     * @return Map<Integer, String> key:采集场景和类型的组合，value:采集的详细规则
     */
    private Map<Integer, String> getAutoCollectAppParseRuleInfo(String packageName, String activityName) {
        String compareKey = MiscUtils2.joinThree(packageName, "#", activityName);
        // Fast path: answers from the cache only when the key is already present and the trigger
        // list has been walked. Otherwise the whole list is walked again.
        if (!appParseRuleInfoHashMap.isEmpty()
                && appParseRuleInfoHashMap.containsKey(compareKey) && mIsInitTriggerCollectRule) {
            if (packageName != null && activityName != null) {
                return appParseRuleInfoHashMap.get(compareKey);
            } else {
                Logger4.e(TAG, "getAppParseRuleInfoByAll, activity is null");
                return null;
            }
        }
        if (Objects.isNull(mAllTriggerCollectParseRuleJson)) {
            Logger4.d(TAG, "getAppParseRuleInfoByAll: mAllTriggerCollectParseRuleJson is null");
            return null;
        }
        // Each rebuild starts from an empty package set, so getAutoCollectAppNames reflects only
        // the current trigger list.
        appNames.clear();
        Map<Integer, String> mCollectAppInfo = null;
        for (CollectParseJson collectParseJson : mAllTriggerCollectParseRuleJson) {
            List<AppList> mAppList = collectParseJson.getApplist();
            List<CollectTypeAndRules> mCollectTypeAndRules = collectParseJson.getTypeAndRules();
            Map<Integer, String> collectRules = new HashMap<>();
            Gson gson = new Gson();
            for (CollectTypeAndRules collectTypeAndRules : mCollectTypeAndRules) {
                int mType = collectTypeAndRules.getType();
                String mRules = gson.toJson(collectTypeAndRules.getRules());
                collectRules.put(mType, mRules);
            }
            for (AppList appList : mAppList) {
                String mPackageName = appList.getPackageName();
                appNames.add(mPackageName);
                List<String> mActivityList = appList.getActivityList();
                for (String mActivityName : mActivityList) {
                    String dataKey = MiscUtils2.joinThree(mPackageName, "#", mActivityName);
                    // When several entries name the same activity, the later entry overwrites the
                    // earlier one, and the returned map follows the same last-match rule.
                    appParseRuleInfoHashMap.put(dataKey, collectRules);
                    // Built with plain concatenation rather than joinThree, so a match requires
                    // both forms to produce the same string.
                    String checkActivity = packageName + "#" + activityName;
                    if (TextUtils.equals(dataKey, checkActivity)) {
                        mCollectAppInfo = collectRules;
                    }
                }
            }
            mIsInitTriggerCollectRule = true;
        }
        return mCollectAppInfo;
    }

    private Optional<File> getCloudBillBlackListConfigFile() {
        try {
            // The first path returned by the policy is used as the downloaded file.
            String[] cloudFilePathes = HwCfgFilePolicy.getDownloadCfgFile(CONFIG_FILE_DIR, BILL_CONFIG_FILE_PATH);
            if (cloudFilePathes != null && cloudFilePathes.length > 0) {
                Logger4.d(TAG, "getBillConfigFile use data file");
                return Optional.of(new File(cloudFilePathes[0]));
            }
        } catch (NoClassDefFoundError error) {
            Logger4.e(TAG, "getBillConfigFile error:" + error.getMessage());
        }
        Logger4.d(TAG, "getBillConfigFile null");
        return Optional.empty();
    }

    private Optional<File> getCloudCollectConfigFile() {
        try {
            String[] cloudFilePathes = HwCfgFilePolicy.getDownloadCfgFile(CONFIG_FILE_DIR, CONFIG_FILE_PATH);
            if (cloudFilePathes != null && cloudFilePathes.length > 0) {
                Logger4.d(TAG, "getCollectConfigFile use data file");
                return Optional.of(new File(cloudFilePathes[0]));
            }
        } catch (NoClassDefFoundError error) {
            Logger4.e(TAG, "getCollectConfigFile error:" + error.getMessage());
        }
        Logger4.d(TAG, "getCollectConfigFile use defaultFile");

        // When no downloaded file is found, the result is the regional system default path. The
        // file at that path is not checked for existence here, so a missing file surfaces later as
        // a read failure.
        if (CollectCenterUtils.isChinaArea()) {
            return Optional.of(new File(DEFAULT_CONFIG_PATH_CHINA));
        } else {
            return Optional.of(new File(DEFAULT_CONFIG_PATH_OVERSEA));
        }
    }

    private float getVersionFromConfig(String configContent) throws JSONException {
        JSONObject configFile = new JSONObject(configContent);
        JSONObject allInfo = configFile.getJSONObject(ALL_INFO);
        // Read as a double and narrowed to float, so versions like 1.10 and 1.1 compare as equal.
        return (float) allInfo.getDouble(VERSION);
    }

    private void processActivityInfo(CollectParseJson collectParseJson) {
        List<CollectTypeAndRules> mCollectTypeAndRules = collectParseJson.getTypeAndRules();

        // Insertion order keeps collect types in the order they appear in the config.
        Map<Integer, String> collectRules = new LinkedHashMap<>();

        Gson gson = new Gson();
        for (CollectTypeAndRules mTypeAndRules : mCollectTypeAndRules) {
            int mType = mTypeAndRules.getType();
            String mRules = gson.toJson(mTypeAndRules.getRules());
            collectRules.put(mType, mRules);
        }

        List<AppList> appList = collectParseJson.getApplist();
        for (AppList mAppList : appList) {
            String packageName = mAppList.getPackageName();
            List<String> activityList = mAppList.getActivityList();
            for (String activity : activityList) {
                String dataKey = MiscUtils2.joinThree(packageName, "#", activity);

                // Every activity of one config entry shares the same collectRules instance.
                mActivityListMap.put(dataKey, collectRules);
                // An activity that appears in two video entries is added to the video list twice.
                if (collectRules.containsKey(TYPE_VIDEO_COLLECT)) {
                    mActivityListForVideo.add(dataKey);
                }
            }
        }
    }

    private void readCloudConfigFile(File file) {
        InputStream inputStream = null;
        try {
            Logger4.d(TAG, "readCloudConfigFile: " + file.toPath());
            inputStream = Files.newInputStream(file.toPath());
            // The buffer is sized from available() and filled by a single read call.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            mCloudConfigData = new String(buffer, 0, length, "UTF-8");
        } catch (IOException e) {
            Logger4.w(TAG, "failed to read asset file");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger4.w(TAG, "failed to close ios");
                }
            }
        }
    }

    /**
     * 外部调用
     *
     * @return 视频采集activity列表
     */
    public List<String> getActivityListForVideo() {
        // Returns the live internal list, so callers see and share the same list object.
        return mActivityListForVideo;
    }

    /**
     * 返回自动采集应用集合
     *
     * @return appNames
     */
    public Set<String> getAutoCollectAppNames() {
        if (!mIsInitTriggerCollectRule) {
            // Nulls are passed only to force the trigger rules to load and the package set to
            // fill; the lookup result is ignored.
            getTriggerCollectTypeAndRules(null, null);
        }
        return appNames;
    }

    /**
     * getCollectType
     *
     * @param packageName
     * @param activityName
     * @return Map
     */
    public Map<Integer, String> getCollectType(String packageName, String activityName) {
        if (mActivityListMap == null) {
            return new HashMap<>(0);
        }
        String realActivityName = activityName;
        // Mini-program pages are normalised to one activity name so that all of them share one
        // config key.
        if (CollectCenterUtils.isWechatAppBrandUi(packageName, activityName)) {
            realActivityName = "com.tencent.mm.plugin.appbrand.ui.AppBrandUI";
        }
        // Returns null when the activity has no configured rules.
        return mActivityListMap.get(packageName + "#" + realActivityName);
    }

    /**
     * getSubTypes
     *
     * @param rulesObj
     * @return Pair<List<Integer>, List < Integer>>
     */
    public Pair<List<Integer>, List<Integer>> getSubTypes(String rulesObj) {
        List<Integer> rulesTypeList = new ArrayList<>();
        List<Integer> subTypeList = new ArrayList<>();

        Type type = new TypeToken<List<CollectCustomizeRules>>() {}.getType();
        // Gson returns null for null or empty input, which gives the null return below. Malformed
        // JSON throws Gson's exception to the caller, since it is not caught here.
        List<CollectCustomizeRules> rulesSubTyoe = new Gson().fromJson(rulesObj, type);

        if (rulesSubTyoe == null || rulesSubTyoe.isEmpty()) {
            Logger4.d(TAG, "getSubTypes rulesList is null");
            return null;
        }

        // Flattens the rules: for example, scenes 1 and 2, where the first has sub-rules with
        // subtypes 3 and 4 and the second has subtype 5, give ([1, 2], [3, 4, 5]). The per-scene
        // grouping is lost.
        for (int i = 0; i < rulesSubTyoe.size(); i++) {
            CollectCustomizeRules rules = rulesSubTyoe.get(i);
            int rulesType = rules.getScene();
            rulesTypeList.add(rulesType);

            List<CollectCustomizeRules> rulesSubTypeNew = rules.getSubRules();
            if (rulesSubTypeNew == null || rulesSubTypeNew.isEmpty()) {
                Logger4.d(TAG, "getSubTypes subTypeList is null");
                // A single rule without sub-rules makes the whole result null, even if the other
                // rules are complete.
                return null;
            }
            for (int j = 0; j < rulesSubTypeNew.size(); j++) {
                CollectCustomizeRules ruleNew = rulesSubTypeNew.get(j);
                int subType = ruleNew.getSubType();
                subTypeList.add(subType);
            }
        }
        return new Pair<>(rulesTypeList, subTypeList);
    }

    /**
     * 对外提供接口，获取硬件触发类型的采集规则
     *
     * @param packageName
     * @param activityName
     * @return Map<Integer, String> key:采集场景和类型的组合，value:采集的详细规则
     */
    public Map<Integer, String> getTriggerCollectTypeAndRules(String packageName, String activityName) {
        // 1、读取配置文件
        if (Objects.isNull(mAllTriggerCollectParseRuleJson)) {
            // Parsed at most once on success. Every failure path returns null and leaves the list
            // null, so the next call retries the read.
            String jsonContent = CollectionConfigManager.getInstance().readFile("trigger_collect_parse_rule.json");
            if (TextUtils.isEmpty(jsonContent)) {
                Logger4.e(TAG, "parse rule info is null");
                return null;
            }
            // 2、使用Gson解析json
            try {
                JSONObject configObject = new JSONObject(jsonContent);
                JSONObject allInfo = configObject.getJSONObject(ALL_INFO);
                JSONArray appInfoArray = allInfo.getJSONArray(APP_INFO);
                String appInfoArrayStr = appInfoArray.toString();
                Type type = new TypeToken<List<CollectParseJson>>() {}.getType();
                mAllTriggerCollectParseRuleJson = new Gson().fromJson(appInfoArrayStr, type);
            } catch (JsonSyntaxException e) {
                Logger4.e(TAG, "parse rule json convert to object failed!");
                return null;
            } catch (JSONException e) {
                Logger4.e(TAG, "parse rule json read failed!");
                return null;
            }
        }
        // 3、获取指定采集规则，硬件触发类型
        return getAutoCollectAppParseRuleInfo(packageName, activityName);
    }

    /**
     * buildBillBlackListConfigMap
     *
     * @return 账单黑名单配置
     */
    public Optional<BlackListConfig> buildBillBlackListConfigMap() {
        Optional<File> cloudBillBlackListCfgFile = getCloudBillBlackListConfigFile();
        String mFileBlackListConfig = null;
        // An absent downloaded file falls back to the bundled asset. Parse failures on the asset
        // are handled by parseJsonBean, not here.
        if (!cloudBillBlackListCfgFile.isPresent()) {
            Logger4.d(TAG, "get assets BillConfigFile");
            mFileBlackListConfig = CommonUtils.readAssetText(CollectCenterApplication.baseInstance,
                    "billblacklistconfig/ai_bill_black_list_config.json");
            Logger4.d(TAG, "getBillConfigFile return config");
            return CommonUtils3.parseJsonBean(BlackListConfig.class, mFileBlackListConfig);
        }
        File cloudBillBlackListCfgFileTmp = cloudBillBlackListCfgFile.get();
        try (FileReader fileReader = new FileReader(cloudBillBlackListCfgFileTmp);
                BufferedReader reader = new BufferedReader(fileReader)) {
            Logger4.d(TAG, "getBillConfigFile return config");
            // The try-with-resources closes both readers, including when parsing throws.
            return CommonUtils3.readJsonBean(reader, BlackListConfig.class);
        } catch (IOException err) {
            Logger4.d(TAG, "buildBillBlackListConfigMap IOException : " + err.getMessage());
            Logger4.d(TAG, "getBillConfigFile return null");
            return Optional.empty();
        } catch (JsonSyntaxException err) {
            Logger4.d(TAG, "buildBillBlackListConfigMap JsonSyntaxException : " + err.getMessage());
            Logger4.d(TAG, "getBillConfigFile return null");
            return Optional.empty();
        }
    }
}
