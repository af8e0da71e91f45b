/*
 * Provider whose only working entry is call, which answers a settings query from one assistant
 * package; query, insert, update and delete are stubs returning null or 0. call rejects other
 * callers with null and returns an empty bundle for any method other than querySettingConfig. For
 * querySettingConfig it reports whether the collect center permission is held.
 */
package com.hihonor.collectcenter.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.export.ExportUtils;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;

public class SearchProviderForYoyoSuggestion extends ContentProvider {
    private static final String TAG = "SearchProviderForYoyoSuggestion";

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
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
    public final String getType(Uri uri) {
        // getType returns an empty string, not null, for every URI.
        return "";
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Bundle call(String authority, String method, String arg, Bundle extras) {
        String callingPackage = getCallingPackage();
        Logger4.info(TAG, "call callingPackage = " + callingPackage + " method= " + method);
        // The caller must pass ExportUtils.isPackageExist and then match the single allowed
        // package name; failing either check yields null rather than an empty bundle.
        if (!ExportUtils.isPackageExist(getContext(), callingPackage)) {
            Logger4.info(TAG, "call return null, package not system");
            return null;
        }
        if (!TextUtils.equals(callingPackage, "com.hihonor.assistant")) {
            Logger4.info(TAG, "call callingPackage: package not right");
            return null;
        }
        Bundle bundle2 = new Bundle();
        if (!method.equals("querySettingConfig")) {
            Logger4.info(TAG, "call not valid method");
            return bundle2;
        }
        bundle2.putBoolean("enable", CollectCenterUtils.hasCollectCenterPermission(getContext()));
        // showCondition is true in every answer; only enable varies.
        bundle2.putBoolean("showCondition", true);
        return bundle2;
    }
}
