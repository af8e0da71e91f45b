/*
 * Static entry point over the analytics SDK's shared state: it reads and writes fields of
 * AnalyticsConfigHolder.INSTANCE.config, queries the tag-to-instance map held by TagRegistry, and
 * clears cached data from the preference stores and the event database. Most setters check
 * SdkEnvironment for a context, then clamp or validate the value before storing it.
 * setUnusualDataIgnored skips that check. setReportInterval also asks ReportManager to refresh so
 * that a new interval can take effect.
 */
package com.hihonor.hianalytics.process;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsConfigHolder;
import unnamed.DbTask;
import unnamed.EventCounter;
import unnamed.EventDao;
import unnamed.EventValues;
import unnamed.HaLogger;
import unnamed.InstanceEx;
import unnamed.MmkvStore;
import unnamed.RefreshConfig;
import unnamed.ReportManager;
import unnamed.SafeRunner;
import unnamed.SdkEnvironment;
import unnamed.SharedPrefsStore;
import unnamed.StorageManager;
import unnamed.TagRegistry;
import unnamed.ValueUtils;

/**
 * Each setter writes AnalyticsConfigHolder.INSTANCE.config only when SdkEnvironment has a context;
 * otherwise it logs an error and leaves the config unchanged.
 */
public final class HiAnalyticsManager {
    /**
     * Works only when SdkEnvironment reports unlocked. The preference stores are cleared only if a
     * context exists, but the event database deletion below runs whether or not a context is
     * present.
     */
    public static void clearCachedData() {
        if (SdkEnvironment.isUnlocked()) {
            TagRegistry.getInstance().getClass();
            if (SdkEnvironment.getContext() == null) {
                HaLogger.error("HiAnalyticsDataManager", "clearCachedData sdk is not init");
            } else {
                HaLogger.debug("HiAnalyticsDataManager", "clearCachedData is execute.");
                // SharedPrefsStore is cleared before MmkvStore, so its data is removed even when
                // the MMKV call throws.
                SharedPrefsStore.clearData("", true);
                try {
                    // Any Throwable from MmkvStore is caught and logged at info level, so a
                    // missing MMKV mode does not stop the database deletion that follows.
                    MmkvStore.clearData("", true);
                } catch (Throwable e) {
                    HaLogger.info("HiAnalyticsDataManager", "clearCachedData no mmkv mode withException=" + SdkEnvironment.getExceptionMessage(e));
                }
            }
            EventDao eventDao = StorageManager.getInstance().getEventDao();
            ContentValues values = EventValues.create();
            // deletes the stored events, falling back to 0 when the task fails
            int clearedNum = (Integer) SafeRunner.call(0, () -> eventDao.deleteEvents(values));
            int totalNum = EventCounter.totalCount;
            HaLogger.debug("HiAnalyticsEventManager", "clearCachedData num=" + clearedNum + ",nowTotalNum=0");
        } else {
            HaLogger.warn("HiAnalyticsManager", "clearCachedData not unlock");
        }
    }

    public static void enableGlobalNewMode() {}

    /**
     * Returns a new list built from the registry map's keys, so a caller changing the list does
     * not change the registry.
     */
    public static List<String> getAllTags() {
        TagRegistry registry = TagRegistry.getInstance();
        registry.getClass();
        return new ArrayList<>(((AbstractMap) registry.instances).keySet());
    }

    /**
     * Returns false for a null tag and for the reserved "_instance_ex_tag". Otherwise it returns
     * whether the registry map holds the tag as a key.
     */
    public static boolean getInitFlag(String tag) {
        TagRegistry registry = TagRegistry.getInstance();
        registry.getClass();
        boolean initialized = false;
        if (tag == null) {
            HaLogger.error("HiAnalyticsDataManager", "registerInstance tag Can't be null");
        } else {
            HaLogger.info("HiAnalyticsDataManager", "getInitFlag tag=".concat(tag));
            // The reserved tag reports false even if an entry with that key exists in the map.
            if (!"_instance_ex_tag".equals(tag)) {
                initialized = registry.instances.containsKey(tag);
            }
        }
        return initialized;
    }

    public static HiAnalyticsInstance getInstanceByTag(String tag) {
        return TagRegistry.getInstance().getInstance(tag);
    }

    /**
     * Always returns null once it has fetched the registry.
     */
    public static InstanceEx getInstanceEx() {
        TagRegistry.getInstance().getClass();
        return null;
    }

    public static void openAegisRandom(boolean isOpen) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setOpenAegisRandom must before init withValue=" + isOpen);
        } else {
            HaLogger.debug("HiAnalyticsDataManager", "setOpenAegisRandom isOpen=" + isOpen);
            AnalyticsConfigHolder.INSTANCE.config.openAegisRandom = isOpen;
        }
    }

    public static void setAppid(String appId) {
        TagRegistry.getInstance().getClass();
        Context context = SdkEnvironment.getContext();
        if (context == null) {
            HaLogger.error("HiAnalyticsDataManager", "setAppid not init withValue=" + appId);
        } else {
            // The stored app id comes from ValueUtils.buildAppId, which takes the passed id and
            // the context's package name. The log labels the passed argument as oldValue, not the
            // value previously held in the config.
            String newAppId = ValueUtils.buildAppId(appId, context.getPackageName());
            HaLogger.debug("HiAnalyticsDataManager", "setAppid oldValue=" + appId + ",newValue=" + newAppId);
            AnalyticsConfigHolder.INSTANCE.config.appId = newAppId;
        }
    }

    public static void setAutoReportNum(int num) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setAutoReportNum must before init withValue=" + num);
        } else {
            // The requested count is passed through ValueUtils.clampValue with the bounds 1000 and
            // 30 before it is stored.
            int clampValue = ValueUtils.clampValue(num, 1000, 30);
            HaLogger.debug("HiAnalyticsDataManager", "setReportInterval autoReportNum=" + num + ",newAutoNum=" + clampValue);
            AnalyticsConfigHolder.INSTANCE.config.autoReportNum = clampValue;
        }
    }

    public static void setBackToReportOpera(boolean isBackToReportOpera) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setBackToReportOpera must before init withValue=" + isBackToReportOpera);
        } else {
            HaLogger.debug("HiAnalyticsDataManager", "setBackToReportOpera isBackToReportOpera=" + isBackToReportOpera);
            AnalyticsConfigHolder.INSTANCE.config.backToReportOpera = isBackToReportOpera;
        }
    }

    public static void setCacheSize(int size) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setSPCacheSize not init withSize=" + size);
        } else {
            // The size goes through ValueUtils.clampValue with the bounds Integer.MAX_VALUE and 5
            // before it is stored.
            int clampValue = ValueUtils.clampValue(size, Integer.MAX_VALUE, 5);
            HaLogger.debug("HiAnalyticsDataManager", "setSPCacheSize withSize=" + size + ",newValue=" + clampValue);
            AnalyticsConfigHolder.INSTANCE.config.cacheSize = clampValue;
        }
    }

    public static void setCustomPkgName(String pkgName) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setCustomPkgName must before init withValue=" + pkgName);
        } else if (!TextUtils.isEmpty(pkgName) && pkgName.length() <= 256) {
            HaLogger.debug("HiAnalyticsDataManager", "setCustomPkgName value=".concat(pkgName));
            AnalyticsConfigHolder.INSTANCE.config.customPkgName = pkgName;
        } else {
            HaLogger.warn("HiAnalyticsDataManager", "setCustomPkgName illegalValue=" + pkgName);
        }
    }

    public static void setReportInterval(int interval) {
        TagRegistry.getInstance().getClass();
        if (SdkEnvironment.getContext() == null) {
            HaLogger.error("HiAnalyticsDataManager", "setReportInterval must before init withValue=" + interval);
        } else {
            // The interval is clamped with the bounds 14400 and 60 before it is compared with the
            // stored value.
            int clampValue = ValueUtils.clampValue(interval, 14400, 60);
            HaLogger.debug("HiAnalyticsDataManager", "setReportInterval reportInterval=" + interval + ",newInterval=" + clampValue);
            RefreshConfig refreshConfig = AnalyticsConfigHolder.INSTANCE.config;
            // The comparison is made before the assignment, so randomizeDelay runs only when the
            // clamped interval actually changes. For example, setting 300 twice randomizes the
            // delay on the first call only.
            boolean changed = clampValue != refreshConfig.intervalSeconds;
            refreshConfig.intervalSeconds = clampValue;
            if (changed) {
                refreshConfig.randomizeDelay();
            }
        }
        // The refresh runs on every call, including when no context exists and the config was left
        // unchanged.
        ReportManager.getInstance().refresh();
    }

    /**
     * Unlike the other setters, this one has no context check and writes the config field at any
     * time.
     */
    public static void setUnusualDataIgnored(boolean isUnusualDataIgnored) {
        TagRegistry.getInstance().getClass();
        HaLogger.debug("HiAnalyticsDataManager", "setUnusualDataIgnored isUnusualDataIgnored=" + isUnusualDataIgnored);
        AnalyticsConfigHolder.INSTANCE.config.unusualDataIgnored = isUnusualDataIgnored;
    }
}
