/*
 * Finds activities that answer the atomic-capability intent and looks up the app uid of each one.
 * It asks the KitAssistant service whether that uid holds the collection share-read permission and
 * adds each permitted package name to the cleaner's permittedPackages. Everything it reads and
 * writes lives on callback.cleaner: its context, permittedPackages and the networkError flag. A
 * missing context or package manager, or no matching activities, only logs and returns. Permission
 * checks need the SDK service to be bound already; while it is unbound, every package is left out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.hihonor.kitassistant.sdk.KitAssistantSDK;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.Iterator;
import java.util.List;

public class QueryKitAssistantTask implements Runnable {

    /**
     * Supplies the cleaner whose context is used and whose package set and error flag receive the
     * results.
     */
    public final CacheCleanerCallback callback;

    public QueryKitAssistantTask(CacheCleanerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        CacheCleanerCallback cacheCleanerCallback = callback;
        Context context = cacheCleanerCallback.cleaner.context;
        List<ResolveInfo> resolveInfos = null;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Logger4.error("ShareKitAssistantManager", "packageManager is null");
            } else {
                Intent intent = new Intent("com.hihonor.android.intent.action.ATOMIC_CAPABILITY");
                intent.setType("*/*");
                resolveInfos = packageManager.queryIntentActivities(intent, 131072);
            }
        } else {
            Logger4.error("ShareKitAssistantManager", "context is null or action is null");
        }
        // A null or empty result ends the task with a warning and no changes to the cleaner.
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            Logger4.warn("ShareKitAssistantManager", "packages is null");
            return;
        }
        Iterator it = resolveInfos.iterator();
        while (it.hasNext()) {
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;
            // Entries without activity info are skipped.
            if (activityInfo != null) {
                Context appContext = cacheCleanerCallback.cleaner.context;
                String packageName = activityInfo.packageName;
                int applicationUid;
                // The uid falls back to -1 for a null context, an empty package name, a missing
                // package manager, null application info or NameNotFoundException.
                if (appContext != null && !TextUtils.isEmpty(packageName)) {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager == null) {
                        Logger4.error("ShareKitAssistantManager", "PackageManager is null");
                        applicationUid = -1;
                    } else {
                        try {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                            if (applicationInfo != null) {
                                applicationUid = applicationInfo.uid;
                            } else {
                                applicationUid = -1;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger4.error("ShareKitAssistantManager", "getApplicationInfo has NameNotFoundException");
                            applicationUid = -1;
                        }
                    }
                } else {
                    Logger4.error("ShareKitAssistantManager", "getApplicationUid,context or packageName is null");
                    applicationUid = -1;
                }
                CacheCleaner shareKitAssistantManager = cacheCleanerCallback.cleaner;
                String str = activityInfo.packageName;
                // An empty package name, a null context or a -1 uid skips only this entry; the
                // loop goes on to the next one.
                if (TextUtils.isEmpty(str) || shareKitAssistantManager.context == null || applicationUid == -1) {
                    Logger4.error("ShareKitAssistantManager", "packageName or context is null or uid is ERROR_APPLICATION_UID");
                } else {
                    boolean checkPermissionByKitAssistant = false;
                    // While the service is unbound the check stays false, so the package is not
                    // added.
                    if (!KitAssistantSDK.getInstance().isServiceBind()) {
                        Logger4.warn("ShareKitAssistantManager", "service is unbind");
                    } else {
                        ResultCode checkPermission = KitAssistantSDK.getInstance().checkPermission(applicationUid, "urn:hihonor:mcs:collection:share.read");
                        Logger4.info("ShareKitAssistantManager", "packageName:" + str + ";checkPermissionByKitAssistant: resultCode = " + checkPermission);
                        // A network error sets the flag on the cleaner, and this task never clears
                        // it, so it stays true for the entries after it.
                        if (ResultCode.ERROR_NETWORK.equals(checkPermission)) {
                            shareKitAssistantManager.networkError = true;
                        }
                        // Only a SUCCESS result counts as permitted; every other code leaves the
                        // package out.
                        if (ResultCode.SUCCESS.equals(checkPermission)) {
                            checkPermissionByKitAssistant = true;
                        }
                    }
                    if (checkPermissionByKitAssistant) {
                        shareKitAssistantManager.permittedPackages.add(str);
                    }
                }
            }
        }
    }

}
