/*
 * Resolves the path of the collection parse rule JSON file. It uses the path returned by
 * HwCfgFilePolicy's download config lookup when there is one, and the fixed system path otherwise.
 * getInstance lazily creates one shared instance with double-checked locking on a volatile field.
 * getParseRuleConfigFile calls the private lookup and falls back to the system path on a null or
 * empty result, including when HwCfgFilePolicy is missing at runtime.
 */
package com.hihonor.collectcenter.webcollect;

import android.text.TextUtils;

import com.hihonor.android.cust.HwCfgFilePolicy;

import unnamed.LogUtils;

/**
 * Resolves the collection parse rule file, preferring a COTA-downloaded copy.
 */
public class CollectionCotaCfgManager {
    private static final String TAG = "CollectionCotaCfgManager";

    private static final String COTA_CONFIG_DIR = "/collectioncfg";

    private static final String COLLECTION_PARSE_RULE_PATH = "/collectioncfg/collection_parse_rule.json";

    private static final String DEFAULT_COLLECTION_PARSE_RULE_PATH =
            "/system/magic/china/collectioncfg/collection_parse_rule.json";

    /**
     * The field is volatile so that double-checked locking hands other threads a fully constructed
     * instance.
     */
    private static volatile CollectionCotaCfgManager mCollectionCotaCfgManager;

    private CollectionCotaCfgManager() {
    }

    private String getCotaConfigFile(String dir, String file) {
        LogUtils.i(TAG, "getCotaConfigFile.");
        try {
            // Only the first array entry is used, and a null array, an empty array or a null first
            // entry all mean no downloaded copy.
            String[] cotaInfos = HwCfgFilePolicy.getDownloadCfgFile(dir, file);
            if (cotaInfos == null || cotaInfos.length <= 0 || cotaInfos[0] == null) {
                LogUtils.w(TAG, "getCotaConfigFile, cotaInfos is invaid.");
                return null;
            }
            LogUtils.i(TAG, "getCotaConfigFile cotaInfos not null.");
            return cotaInfos[0];
        } catch (NoClassDefFoundError exception) {
            LogUtils.e(TAG, "getCotaConfigFile, HwCfgFilePolicy NoClassDefFoundError.");
            return null;
        }
    }

    /**
     * getInstance
     *
     * @return mCollectionCotaCfgManager
     */
    public static CollectionCotaCfgManager getInstance() {
        if (mCollectionCotaCfgManager == null) {
            synchronized (CollectionCotaCfgManager.class) {
                if (mCollectionCotaCfgManager == null) {
                    mCollectionCotaCfgManager = new CollectionCotaCfgManager();
                }
            }
        }
        return mCollectionCotaCfgManager;
    }

    /**
     * getParseRuleConfigFile
     *
     * @return String
     */
    public String getParseRuleConfigFile() {
        String collectionRuleFilePath = getCotaConfigFile(COTA_CONFIG_DIR, COLLECTION_PARSE_RULE_PATH);
        // isEmpty treats both a null lookup result and an empty string as failure.
        if (TextUtils.isEmpty(collectionRuleFilePath)) {
            LogUtils.w(TAG, "getParseRuleConfigFile failed");
            return DEFAULT_COLLECTION_PARSE_RULE_PATH;
        }
        return collectionRuleFilePath;
    }

}
