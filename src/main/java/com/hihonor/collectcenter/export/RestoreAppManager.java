/*
 * Offers to reinstall a removed system file manager. restoreFileManagerApp stores the callback and
 * reports success at once if the package is already installed. Otherwise it looks for a known file
 * manager path in the platform's scan-install list and opens a confirmation dialog activity.
 * doAgreeRestoreApp and handleCancelClick later act on the callback and path kept in the shared
 * singleton, so restoreFileManagerApp must have run before them.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.collectcenter.export.view.RestoreDialogActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.MiscUtils2;

public class RestoreAppManager {

    private static final String TAG = "RestoreAppHelper";

    private static final int RESTORE_APP_TYPE_FILE_MANAGER = 1;

    /**
     * Only paths in this list count as a restorable file manager, and matching is exact string
     * equality.
     */
    private static final List<String> FILE_MANAGER_PATH = new ArrayList<>(
            Arrays.asList("/system/app/FileManagerClient",
                    "/system/app/HwFileManager",
                    "/product_h/region_comm/china/app/HwFileManager")
    );

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RestoreAppManager sInstance;

    private String mMessage;

    private int mAppType;

    private String mAppPath;

    private RestoreAppCallback mCallback;

    public interface RestoreAppCallback {

        default void onSuccess() {
        }

        default void onError() {
        }

        default void onCancel() {
        }
    }

    /**
     * Returns the last entry of the scan-install list that is in FILE_MANAGER_PATH, or null when
     * the list is null or nothing matches; with two matches the later one wins because the loop
     * never breaks.
     */
    private static String getFileManagerAppPath() {
        List<String> list = PackageManagerEx.getScanInstallList();
        String appPath = null;
        boolean canRestore = false;
        if (list != null) {
            DebugLog.print(TAG, "prepareJumpToFileManager list size" + list.size());
            for (String path : list) {
                if (!TextUtils.isEmpty(path) && FILE_MANAGER_PATH.contains(path)) {
                    DebugLog.print(TAG, "prepareJumpToFileManager contains app path");
                    appPath = path;
                    canRestore = true;
                }
            }
        }
        MiscUtils2.logBoolean("file manager can restore:", TAG, canRestore);
        return appPath;
    }

    /**
     * getInstance.
     *
     * @return RestoreAppManager instance.
     */
    public static RestoreAppManager getInstance() {
        if (sInstance == null) {
            synchronized (RestoreAppManager.class) {
                if (sInstance == null) {
                    sInstance = new RestoreAppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * restoreFileManagerApp.
     *
     * @param callback callback
     */
    public void restoreFileManagerApp(Context context, RestoreAppCallback callback) {
        // With a null context or callback the method returns without firing any callback, so the
        // caller gets no result at all.
        if (callback == null || context == null) {
            Logger4.error(TAG, "restoreFileManagerApp failed, mCallback is null");
            return;
        }
        // The callback is stored before any branch, so doAgreeRestoreApp and handleCancelClick can
        // still reach it even when this call ends early with onSuccess or onError.
        this.mCallback = callback;
        if (ExportUtils.isPackageExist(context, "com.hihonor.filemanager")) {
            mCallback.onSuccess();
            return;
        }
        // Reached only when the package is not installed; a null or empty path means nothing can
        // be restored, so onError fires and no dialog is shown.
        String appPath = getFileManagerAppPath();
        if (TextUtils.isEmpty(appPath)) {
            mCallback.onError();
            Logger4.error(TAG, "restoreFileManagerApp failed, appPath is empty");
            return;
        }
        mAppPath = appPath;
        mMessage = context.getString(StringResources2.guide_to_restore_file_manager);
        mAppType = RESTORE_APP_TYPE_FILE_MANAGER;
        handleRestoreApp(context);
    }

    /**
     * handleRestoreApp.
     *
     * @param context context
     */
    private void handleRestoreApp(Context context) {
        Intent intent = new Intent(context, RestoreDialogActivity.class);
        intent.putExtra("message", mMessage);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may be a non-Activity
        // context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CollectCenterUtils.startActivitySafely(context, intent, false);
    }

    /**
     * restoreSystemApp.
     *
     * @param appPath appPath
     * @return if restore app succeed
     */
    private static boolean restoreSystemApp(String appPath) {
        if (TextUtils.isEmpty(appPath)) {
            Logger4.warn(TAG, "restore app path is invalid");
            return false;
        }
        boolean isSucceed = PackageManagerEx.scanInstallApk(appPath);
        MiscUtils2.logBoolean("restore app isSucceed ", TAG, isSucceed);
        return isSucceed;
    }

    /**
     * doAgreeRestoreApp.
     */
    public void doAgreeRestoreApp() {
        // If this runs before any restoreFileManagerApp call, mCallback is null and nothing
        // happens; a still-null mAppPath makes restoreSystemApp return false.
        if (mCallback == null) {
            Logger4.error(TAG, "restoreFileManagerApp failed, mCallback is null");
            return;
        }
        // If the type is not the file manager, no callback fires; an install failure is reported
        // through onError.
        if (restoreSystemApp(mAppPath)) {
            if (mAppType == RESTORE_APP_TYPE_FILE_MANAGER) {
                mCallback.onSuccess();
            } else {
                Logger4.warn(TAG, "doAgreeRestoreApp appType wrong");
            }
        } else {
            Logger4.error(TAG, "doAgreeRestoreApp fail");
            mCallback.onError();
        }
    }

    /**
     * handleCancelClick.
     */
    public void handleCancelClick() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
