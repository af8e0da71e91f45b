/*
 * Reacts to install, replace and removal broadcasts for the file manager and notepad packages by
 * clearing a shared cache. It also keeps a file collect menu preference in step with the file
 * manager being present, and refreshes whether notes can be saved when the notepad changes. One
 * static receiver is registered with a package-data filter, and the registered flag guards
 * unregistering.
 */
package com.hihonor.collectcenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.CacheCleaner;
import unnamed.CollectionUtils;
import unnamed.Entities2;
import unnamed.Logger4;

public class PackagesChangeReceiver extends BroadcastReceiver {
    public static PackagesChangeReceiver instance = null;
    public static boolean registered = false;

    /**
     * The broadcast data is a package URI whose scheme-specific part is the package name, so only
     * a notepad change triggers the update; a missing URI ends the call.
     */
    public static void handleNotepadChange(Context context, Intent intent) {
        Uri safeGetData = AppUtils3.safeGetData(intent);
        if (safeGetData == null) {
            return;
        }
        if ("com.hihonor.notepad".equals(safeGetData.getEncodedSchemeSpecificPart())) {
            Logger4.info("PackagesChangeReceiver", "Notepad installation status changed");
            CollectionUtils.updateSupportToSaveInCollectCenter(context);
        }
    }

    public static void registerPackagesChangeReceiver(Context context) {
        if (context == null) {
            Logger4.info("PackagesChangeReceiver", "Register package change receiver failed because of null context.");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        intentFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        intentFilter.setPriority(1000);
        // Only package-scheme data whose name literally equals one of the two packages below
        // (pattern type 0) matches, so broadcasts about other apps never reach onReceive.
        intentFilter.addDataScheme("package");
        intentFilter.addDataSchemeSpecificPart("com.hihonor.filemanager", 0);
        intentFilter.addDataSchemeSpecificPart("com.hihonor.notepad", 0);
        Logger4.info("PackagesChangeReceiver", "Register package change listener dynamically.");
        if (instance == null) {
            instance = new PackagesChangeReceiver();
        }
        Entities2.registerReceiver(context, instance, intentFilter);
        registered = true;
    }

    public static void unregisterPackagesChangeReceiver(Context context) {
        if (registered) {
            Entities2.unregisterReceiver(context, instance);
            registered = false;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger4.warn("PackagesChangeReceiver", "Intent is null or no callLog permission.");
            return;
        }
        String action = AppUtils3.safeGetAction(intent);
        Logger4.info("PackagesChangeReceiver", "action is: " + action);
        switch (action) {
            // Installing the file manager turns the file collect menu preference on; every handled
            // action also clears the cache and rechecks the notepad.
            case "android.intent.action.PACKAGE_ADDED":
                Uri safeGetData = AppUtils3.safeGetData(intent);
                if (safeGetData != null && safeGetData.getEncodedSchemeSpecificPart().equals("com.hihonor.filemanager")) {
                    AppUtils2.putPrefBoolean(context, "collectcenter", "preference_file_collect_menu_state", true);
                }
                CacheCleaner.getInstance(context).clearCache();
                handleNotepadChange(context, intent);
                return;
            // Removal and replacement share one branch and leave the menu preference untouched.
            case "android.intent.action.PACKAGE_REMOVED":
            case "android.intent.action.PACKAGE_REPLACED":
                CacheCleaner.getInstance(context).clearCache();
                handleNotepadChange(context, intent);
                return;
            // Only full removal turns the menu preference off, so a plain removed broadcast leaves
            // it as it was.
            case "android.intent.action.PACKAGE_FULLY_REMOVED":
                Uri safeGetData2 = AppUtils3.safeGetData(intent);
                if (safeGetData2 != null && safeGetData2.getEncodedSchemeSpecificPart().equals("com.hihonor.filemanager")) {
                    AppUtils2.putPrefBoolean(context, "collectcenter", "preference_file_collect_menu_state", false);
                }
                CacheCleaner.getInstance(context).clearCache();
                handleNotepadChange(context, intent);
                return;
            // PACKAGE_CHANGED passes the filter but reaches this branch and has no effect.
            default:
                return;
        }
    }
}
