/*
 * Search support provider that, through call, tells settings search whether a given result title
 * should be offered; the CRUD methods are stubs returning null or 0.
 */
package com.hihonor.collectcenter.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.StringResources2;

public class SettingsSearchProvider extends ContentProvider {
    private static final String KEY_CHECK_RES_IS_SUPPORT_TO_SEARCH = "checkResIsSupportToSearch";
    private static final String KEY_IS_SUPPORT = "IS_SUPPORT";
    private static final String TAG = "SettingsSearchProvider";

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle bundle) {
        Logger4.info(TAG, "method:" + method + ";arg:" + arg);
        // Any other method name yields null, not a bundle with IS_SUPPORT false.
        if (!KEY_CHECK_RES_IS_SUPPORT_TO_SEARCH.equals(method)) {
            return null;
        }
        Bundle bundle2 = new Bundle();
        // arg is compared with the devices-sharing title in the app's current locale, so only that
        // localized text triggers the extra checks.
        boolean isDevicesSharing = CollectCenterApplication.instance.getApplicationContext().getResources().getString(StringResources2.settings_title_devices_sharing).equals(arg);
        if (isDevicesSharing) {
            // Devices sharing is offered only when the capability check passes and the current
            // user id is 0, Android's system user; a secondary user with id 10, for example, gets
            // false.
            bundle2.putBoolean(KEY_IS_SUPPORT, CollectCenterUtils.isDeviceCapabilitySupported() && CollectCenterUtils.getCurrentUserId() == 0);
        } else {
            bundle2.putBoolean(KEY_IS_SUPPORT, true);
        }
        return bundle2;
    }
}
