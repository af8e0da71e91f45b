/*
 * Answers through call() whether the upgrade prompt page has been shown, by reading the
 * Settings.System flag that YoYoMemoryUpgradeActivity writes. The query, insert, update, delete
 * and getType methods only return null, 0 or an empty string, and onCreate returns false.
 */
package com.hihonor.collectcenter.ota;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import unnamed.Logger4;
import unnamed.MessageFormats;

/**
 * YoYo记忆升级提示内容提供者
 * 用于查询升级提示页面是否已展示。
 */
public class YoYoMemoryUpgradeProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        Logger4.info("YoYoMemoryUpgradeProvider : ", "call = " + method);
        // Only the method "yoyomemory_is_update" is handled here. Any other name goes to
        // ContentProvider.call, which returns null by default.
        if ("yoyomemory_is_update".equals(method)) {
            Bundle bundle = new Bundle();

            ContentResolver resolver = getContext().getContentResolver();
            // When the key has never been written, this defaults to 0.
            int shown = Settings.System.getInt(resolver, "com_hihonor_collectcenter_ota_YoYoMemoryUpgradeActivity", 0);
            MessageFormats.logInfoInt(shown, "memory upgrade activity shown:", "YoYoMemoryUpgradeProvider : ");

            // 未展示过升级提示页时返回1
            bundle.putInt("is_update", shown == 0 ? 1 : 0);

            return bundle;
        } else {
            return super.call(method, arg, extras);
        }
    }

}
