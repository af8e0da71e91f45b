/*
 * Static helpers for the collect center: a cached check of whether saving there is supported, a
 * null-or-empty test for collections, a match against three fixed built-in collection ids, and a
 * wide-color screen flag. The support check asks a content provider once, may sync two system
 * settings, and keeps the outcome in static fields that later isSupportToSaveInCollectCenter calls
 * read instead of querying again.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Collection;

public abstract class CollectionUtils {
    private static final String BUILT_IN_COLLECTION_IDS_ONLINE = "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489";
    private static final String BUILT_IN_COLLECTION_IDS_OUTDOOR = "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c";
    private static final String BUILT_IN_COLLECTION_IDS_TRAVEL = "food_940b285a-2b0e-4be1-af73-9a245db7e34a";
    private static final String KEY_COLLECT_CENTER_SHOW_COLLECT_CONTENT = "collect_center_show_collect_content";
    private static final String KEY_SAVE_TO_COLLECT_SWITCH = "collect_key_save_to_collect_switch";
    private static final String TAG = "CollectionUtils";
    /**
     * Becomes true only when updateSupportToSaveInCollectCenter reaches its end, including after a
     * caught exception. Its early returns leave it false, so the next call queries the provider
     * again.
     */
    public static boolean supportChecked = false;
    public static boolean supportSaveToCollect = false;
    public static boolean wideColorGamut = false;

    public static boolean isSupportToSaveInCollectCenter(Context context) {
        if (context == null) {
            Logger5.i(TAG, "checkIsSupportToSaveInCollectCenter context is null.");
            return false;
        }
        // Cached path: once a full check has completed, the stored answer is returned without
        // touching the provider.
        if (supportChecked) {
            Logger5.log(TAG, "sIsSupportToSaveInCollectCenter already been initialized");
            return supportSaveToCollect;
        }
        boolean zUpdateSupportToSaveInCollectCenter = updateSupportToSaveInCollectCenter(context);
        supportSaveToCollect = zUpdateSupportToSaveInCollectCenter;
        return zUpdateSupportToSaveInCollectCenter;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * TextUtils.equals treats two nulls as equal, but no constant is null, so a null id returns
     * false.
     */
    public static boolean isBuiltInCollectionId(String str) {
        return TextUtils.equals(str, BUILT_IN_COLLECTION_IDS_ONLINE) || TextUtils.equals(str, BUILT_IN_COLLECTION_IDS_TRAVEL) || TextUtils.equals(str, BUILT_IN_COLLECTION_IDS_OUTDOOR);
    }

    public static boolean updateSupportToSaveInCollectCenter(Context context) {
        if (context == null) {
            Logger5.i(TAG, "checkIsSupportToSaveInCollectCenter context is null.");
            return false;
        }
        Logger5.log(TAG, "updateIsSupportToSaveInCollectCenter call");
        try {
            Bundle bundle = new Bundle();
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                Logger5.i(TAG, "checkIsSupportToSaveInCollectCenter contentResolver is null.");
                return false;
            }
            // Uses an empty Bundle. A null result counts as unsupported and is not cached.
            Bundle bundleCall = contentResolver.call("com.hihonor.notepad.provider.collectCenter", "collect_center_supported", (String) null, bundle);
            if (bundleCall == null) {
                Logger5.i(TAG, "checkIsSupportToSaveInCollectCenter result is null.");
                return false;
            }
            int supportValue = bundleCall.getInt("support_save_to_collect_center");
            // Only the exact value 1 means supported. A missing key reads as 0 from Bundle.getInt,
            // so it also counts as unsupported.
            supportSaveToCollect = supportValue == 1;
            // Without WRITE_SETTINGS, the provider answer is returned at once, with no settings
            // written and supportChecked left false.
            if (!Settings.System.canWrite(context)) {
                Logger5.i(TAG, "no permission of android.permission.WRITE_SETTINGS");
                return supportSaveToCollect;
            }
            // Reads the current switch, defaulting to 0 when unset.
            int switchValue = SettingsWrapper.getInt(context.getContentResolver(), KEY_SAVE_TO_COLLECT_SWITCH, 0);
            // When supported, the existing switch value is written back unchanged. Otherwise the
            // switch is forced to 0, so it can never stay on for an unsupported provider.
            if (supportValue == 1) {
                supportSaveToCollect = true;
                SettingsWrapper.putInt(context.getContentResolver(), KEY_SAVE_TO_COLLECT_SWITCH, switchValue);
            } else {
                SettingsWrapper.putInt(context.getContentResolver(), KEY_SAVE_TO_COLLECT_SWITCH, 0);
                supportSaveToCollect = false;
            }
            // Written as 1 in both branches whenever the permission check passed.
            SettingsWrapper.putInt(context.getContentResolver(), KEY_COLLECT_CENTER_SHOW_COLLECT_CONTENT, 1);
        } catch (IllegalArgumentException e) {
            Logger5.log(TAG, "IllegalArgumentException : " + e.getMessage());
            supportSaveToCollect = false;
        } catch (SecurityException e2) {
            Logger5.log(TAG, "SecurityException : " + e2.getMessage());
            supportSaveToCollect = false;
        }
        supportChecked = true;
        return supportSaveToCollect;
    }

    /**
     * A null context leaves wideColorGamut unchanged. Otherwise the flag mirrors the current
     * configuration's isScreenWideColorGamut.
     */
    public static void initSupportWideColor(Context context) {
        if (context == null) {
            return;
        }
        wideColorGamut = context.getResources().getConfiguration().isScreenWideColorGamut();
    }
}
