/*
 * Caches two device flags in static fields: whether notes can be saved in the collect center, and
 * whether the screen has a wide color gamut. The collect-center answer comes from a content
 * provider call and is mirrored into system settings. checkIsSupportToSaveInCollectCenter reuses
 * the cached answer once an update has run to its end, while updateIsSupportToSaveInCollectCenter
 * always queries again. The plain getters only read the fields, so they return false until the
 * matching check or init has run. The class also offers a null-safe emptiness test and a random id
 * generator.
 */
package com.hihonor.collectcenter.webcollect.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;

import java.util.Collection;
import java.util.UUID;

import unnamed.AppLogger;
import unnamed.SettingsWrapper;

/**
 * Collection util
 *
 */
public class CollectionUtils {
    /**
     * Value of the provider's support_save_to_collect_center int that means saving is supported;
     * any other value, including the 0 that Bundle.getInt gives for a missing key, means
     * unsupported.
     */
    private static int NOTE_SUPPORT_SAVE_IN_COLLECT_CENTER = 1;

    private static final String TAG = "CollectionUtils";

    /**
     * Set only on the last step of the update; early returns for a null context, resolver or
     * result, or a missing WRITE_SETTINGS permission, leave it false so the next check queries the
     * provider again.
     */
    private static boolean sIsSupportToSaveInCollectCenterInitialized = false;

    private static boolean sIsSupportToSaveInCollectCenter = false;

    private static boolean sIsSupportWideColor = false;

    /**
     * Check is empty
     *
     * @param collection the collection
     * @return true/false
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Get uuid
     *
     * @return uuid string
     */
    public static String getUuid() {
        // Each of the four hyphens in the 36-character UUID becomes '$' and the length stays 36,
        // e.g. 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567$e89b$12d3$a456$426614174000.
        return UUID.randomUUID().toString().replace("-", "$");
    }

    /**
     * Get is support to save in collect center
     *
     * @return support or not
     */
    public static boolean getIsSupportToSaveInCollectCenter() {
        return sIsSupportToSaveInCollectCenter;
    }

    /**
     * check is support to save in collect center
     *
     * @param context the context
     * @return support or not
     */
    public static boolean checkIsSupportToSaveInCollectCenter(Context context) {
        if (context == null) {
            AppLogger.warn(TAG, "checkIsSupportToSaveInCollectCenter context is null.");
            return false;
        }

        // Once initialized, no provider call is made, so later changes on the provider side are
        // seen only through updateIsSupportToSaveInCollectCenter.
        if (sIsSupportToSaveInCollectCenterInitialized) {
            AppLogger.info(TAG, "sIsSupportToSaveInCollectCenter already been initialized");
            return sIsSupportToSaveInCollectCenter;
        }

        boolean isSupportToSaveInCollectCenter = updateIsSupportToSaveInCollectCenter(context);
        sIsSupportToSaveInCollectCenter = isSupportToSaveInCollectCenter;
        return isSupportToSaveInCollectCenter;
    }

    /**
     * Update Is support to save in collect center
     *
     * @param context the context
     * @return support or not
     */
    public static boolean updateIsSupportToSaveInCollectCenter(Context context) {
        if (context == null) {
            AppLogger.warn(TAG, "checkIsSupportToSaveInCollectCenter context is null.");
            return false;
        }

        AppLogger.info(TAG, "updateIsSupportToSaveInCollectCenter call");
        try {
            Bundle extras = new Bundle();
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                AppLogger.warn(TAG, "checkIsSupportToSaveInCollectCenter contentResolver is null.");
                return false;
            }

            // Cross-process call into the notepad's collect-center provider; an unknown authority
            // makes ContentResolver.call throw IllegalArgumentException, which is caught below and
            // counts as unsupported.
            BaseBundle result = contentResolver.call("com.hihonor.notepad.provider.collectCenter",
                    "collect_center_supported", null, extras);

            if (result == null) {
                AppLogger.warn(TAG, "checkIsSupportToSaveInCollectCenter result is null.");
                return false;
            }

            int isSupportSaveToCollect = result.getInt("support_save_to_collect_center");
            if (isSupportSaveToCollect == NOTE_SUPPORT_SAVE_IN_COLLECT_CENTER) {
                sIsSupportToSaveInCollectCenter = true;
            } else {
                sIsSupportToSaveInCollectCenter = false;
            }

            // Without permission to write system settings, the support flag is returned but not
            // marked initialized, so every later check repeats the provider call.
            if (!Settings.System.canWrite(context)) {
                AppLogger.warn(TAG, "no permission of android.permission.WRITE_SETTINGS");
                return sIsSupportToSaveInCollectCenter;
            }

            // current value of the save-to-collect switch
            int isSaveInNote = SettingsWrapper.getInt(context.getContentResolver(),
                    "collect_key_save_to_collect_switch", 0);
            // When supported, the switch is written back with the value just read (0 if unset),
            // keeping the user's choice; otherwise it is forced off.
            if (isSupportSaveToCollect == NOTE_SUPPORT_SAVE_IN_COLLECT_CENTER) {
                sIsSupportToSaveInCollectCenter = true;
                SettingsWrapper.putInt(context.getContentResolver(),
                        "collect_key_save_to_collect_switch", isSaveInNote);
            } else {
                // 设置小笔记入口支持保存功能为关
                SettingsWrapper.putInt(context.getContentResolver(),
                        "collect_key_save_to_collect_switch", 0);
                sIsSupportToSaveInCollectCenter = false;
            }
            // Set to 1 on both branches, whether or not saving is supported.
            SettingsWrapper.putInt(context.getContentResolver(),
                    "collect_center_show_collect_content", 1);

        } catch (IllegalArgumentException e) {
            // The failure counts as unsupported but still falls through to mark the cache
            // initialized, so checks stop retrying.
            AppLogger.info(TAG, "IllegalArgumentException : " + e.getMessage());
            sIsSupportToSaveInCollectCenter = false;
        }

        sIsSupportToSaveInCollectCenterInitialized = true;
        return sIsSupportToSaveInCollectCenter;
    }

    /**
     * Init WideColor
     *
     * @param context the context
     */
    public static void initSupportWideColor(Context context) {
        if (context == null) {
            return;
        }
        // Recomputed from the context's current configuration on every call; isSupportWideColor
        // only reads the last result.
        if (context.getResources().getConfiguration().isScreenWideColorGamut()) {
            sIsSupportWideColor = true;
        } else {
            sIsSupportWideColor = false;
        }
    }

    /**
     * is Support Wide Color or not
     *
     * @return support or not
     */
    public static boolean isSupportWideColor() {
        return sIsSupportWideColor;
    }
}
