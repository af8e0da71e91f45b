/*
 * Records a recently collected file, received in a start intent, as an item in the current
 * workspace, but only when the system setting "collect_center_file_auto_collect" is on.
 * updateRecentFile reads the intent extras and makes sure a current workspace exists. It then
 * creates or updates a folder item with uuid "1" and builds the document entity with a dedup
 * hashcode. Both entities are either saved on TaskExecutor inside database transactions or queued
 * in PendingIntentHolder. They are queued on the first collection or when
 * FirstUseDialogActivity.checkPermissionOrLaunchTips returns false. A successful document save
 * triggers notifySaveToCurrentSpace. Each run that reads the extras also sends a collection
 * report.
 */
package com.hihonor.collectcenter.collect.filecollect;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.AppUtils3;
import unnamed.BundleResultCallback;
import unnamed.CollectCenterUtils;
import unnamed.CollectItemHelper;
import unnamed.DebugLog;
import unnamed.FileUtils2;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MimeTypeUtils;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.AppUtils2;
import unnamed.ReportHelper;
import unnamed.ScreenShotEventDispatcher;
import unnamed.StringFormatter;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.WorkSpaceDao_Impl;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemRepository;

public class FilePathObserverService extends Service {
    private static final String TAG = "FilePathObserverService: ";

    public FilePathObserverService() {
    }

    /**
     * Used for the folder entity: the save result is ignored and no notification follows.
     */
    private void runSaveInTransaction(final WorkSpaceItemEntity itemEntity) {
        AppDatabase.getInstance(getApplicationContext()).runInTransaction(() -> saveItemStatic(itemEntity));
    }

    /**
     * Used for the collected document: the save and the notification run in the same transaction.
     */
    private void runAddInTransaction(final WorkSpaceItemEntity itemEntity) {
        AppDatabase.getInstance(getApplicationContext()).runInTransaction(() -> runSaveAndNotify(itemEntity));
    }

    private void runSaveAndNotify(final WorkSpaceItemEntity itemEntity) {
        // Only a result above zero counts as a save; zero or less skips the notification.
        if (WorkSpaceItemRepository.saveItem(itemEntity) > 0L) {
            notifySaveToCurrentSpace();
        }
    }

    private void notifySaveToCurrentSpace() {
        final Bundle args = new Bundle();
        args.putString("reason",
                "reason_from_file_collect");
        args.putBoolean("is_from_permission", false);
        // With all tips and permissions in place, the bundle is dispatched at once. Otherwise the
        // first-use guide is checked and the same bundle is parked in PendingIntentHolder as a
        // save-data callback, to be delivered later.
        if (PermissionUtils.checkTipsAndAllPermission(getApplicationContext())) {
            ScreenShotEventDispatcher.getInstance().dispatch(args);
        } else {
            PermissionUtils.checkFirstUseGuide(getApplicationContext());
            PendingIntentHolder.getInstance().setSaveDataCallback(new BundleResultCallback(0, args));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.info(TAG, "onCreate");
        new Handler(Looper.getMainLooper());
    }

    /**
     * The file manager's start command carries the recent file; it is handed to updateRecentFile.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateRecentFile(intent);
        // START_NOT_STICKY: once killed, the system does not recreate this service unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger4.info(TAG, "onBind");
        return null;
    }

    private static void saveItemStatic(final WorkSpaceItemEntity itemEntity) {
        WorkSpaceItemRepository.saveItem(itemEntity);
    }

    public void updateRecentFile(Intent intent) {
        // The setting defaults to 1 when it is absent, so collection is on unless it is set to 0.
        // When it is off, nothing is saved or reported.
        if (Settings.System.getInt(getApplicationContext().getContentResolver(),
                "collect_center_file_auto_collect", 1) != 0) {
            boolean isBackground = true;
            // A SAVE_COUNT of 0 marks the first collection. Writing 1 afterwards makes the tip
            // appear once, and isBackground=false sends this run's entities to
            // PendingIntentHolder.
            if (AppUtils2.getPrefInt(
                    getApplicationContext(),
                    "collectcenter", "SAVE_COUNT") == 0) {
                isBackground = false;
                // 首次触发文件收藏时弹出提示
                Intent innerIntent = new Intent(getApplicationContext(), TipDialogActivity.class);
                innerIntent.putExtra("type", 5);
                innerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CollectCenterUtils.startActivitySafely(getApplicationContext(), innerIntent, false);
                AppUtils2.putPrefInt(getApplicationContext(),
                        "collectcenter", "SAVE_COUNT", 1);
            }
            WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(
                    getApplicationContext()).workSpaceItemDao();
            // from_type 4 is the value given to every auto-collected document below. The count is
            // taken before the current file is added.
            int count_auto_file = workSpaceItemDao.countItemsByFromType(4);
            // At 100 or more, tip type 2 is shown and the method returns before anything is saved
            // or reported.
            if (count_auto_file >= 100) { // 超过容量
                Logger4.info(TAG, "upper auto file collect max count: " + count_auto_file);
                Intent tipsIntent = new Intent(getApplicationContext(),
                        TipDialogActivity.class);
                tipsIntent.putExtra("type", 2);
                tipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CollectCenterUtils.startActivitySafely(
                        getApplicationContext(), tipsIntent, false);
                return;
            }
            // 悬浮窗权限、首次引导页
            isBackground = isBackground && FirstUseDialogActivity.checkPermissionOrLaunchTips(getApplicationContext());
            String filePath = AppUtils3.safeGetStringExtra(
                    intent, "filePath");
            String packageName = AppUtils3.safeGetStringExtra(
                    intent, "packageName");
            String uuid = AppUtils3.safeGetStringExtra(intent, "_uuid");
            DebugLog.debug(TAG, "filePath: " + filePath
                    + " packageName: " + packageName + " uuid =" + uuid);
            // All three extras are required. Otherwise a report with code 100 and an empty list is
            // sent instead.
            if (filePath != null
                    && packageName != null
                    && uuid != null) {
                // 【获取当前 WorkSpace】
                WorkSpaceDao_Impl workSpaceDao = (WorkSpaceDao_Impl) AppDatabase.getInstance(this).workSpaceDao();
                WorkSpaceEntity workSpace = workSpaceDao.getCurrentWorkSpace();
                // The insert result is only logged. pws_uuid is read later from this local object
                // as it stands after construction.
                if (workSpace == null) {
                    workSpace = new WorkSpaceEntity();
                    workSpace.is_current = 1;
                    long n = ((WorkSpaceDao_Impl) AppDatabase.getInstance(this).workSpaceDao()).insert(workSpace);
                    MessageFormats.logInfoLong(n, "processIntent to Create Current WorkSpace number :", TAG);
                }
                WorkSpaceItemDaoImpl workSpaceItemDao1 = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(
                        getApplicationContext()).workSpaceItemDao();
                // The fixed uuid "1" folder is the parent of every auto-collected file, matching
                // parent_uuid "1" below.
                WorkSpaceItemEntity folderEntity = workSpaceItemDao1.findByUuid("1");
                // A new folder starts at folder_count 0. An existing one gets the stored count
                // plus this file, so 5 stored auto files give 6, and it is restored if it was
                // soft-deleted.
                if (folderEntity == null) {
                    folderEntity = new WorkSpaceItemEntity();
                    folderEntity.item_uuid = "1";
                    folderEntity.item_name = getApplicationContext().getString(
                            StringResources2.settings_title_file_collect);
                    folderEntity.pws_uuid = workSpace.pws_uuid;
                    folderEntity.item_type = 7;
                    folderEntity.sub_item_type = 1;
                    folderEntity.folder_count = 0;
                    folderEntity.status = 2;
                } else {
                    folderEntity.folder_count = count_auto_file + 1;
                    if (folderEntity.is_delete == 1) {
                        folderEntity.is_delete = 0;
                    }
                }
                // Applies to both the new and the existing folder before it is saved or queued.
                folderEntity.mPinnedTop = folderEntity.position;

                // This is an effectively final copy, which the lambda needs because folderEntity
                // is reassigned above.
                final WorkSpaceItemEntity savedFolderEntity = folderEntity;
                Runnable folderSaveRunnable = () -> runSaveInTransaction(savedFolderEntity);
                // The folder is submitted or queued before the document, in both paths.
                if (isBackground) {
                    TaskExecutor.getInstance().execute(folderSaveRunnable);
                } else {
                    PendingIntentHolder.getInstance().addItem(folderEntity);
                }

                String pws_uuid = workSpace.pws_uuid;
                WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.parent_uuid = "1";
                workSpaceItemEntity.path = filePath;
                workSpaceItemEntity.pws_uuid = pws_uuid;
                workSpaceItemEntity.item_type = 1;
                workSpaceItemEntity.item_name = FileUtils2.getFileName(filePath);
                workSpaceItemEntity.sub_item_type = MimeTypeUtils.getDocumentType(
                        workSpaceItemEntity.item_name);
                workSpaceItemEntity.from_pkg = packageName;
                String appName = AppInfoUtils.getAppNameByPackage(packageName);
                JSONObject jsonObject = new JSONObject();
                // If appName is null, org.json put removes the key, and from_desc becomes "{}".
                try {
                    jsonObject.put("from_app_name", appName);
                } catch (JSONException exc) {
                    Logger4.error(TAG, "updateRecentFile JSONObject error");
                }
                workSpaceItemEntity.from_desc = jsonObject.toString();
                workSpaceItemEntity.item_uuid = uuid;
                workSpaceItemEntity.from_type = 4;

                // dedup need hashcode
                CollectItemHelper itemHelper = new CollectItemHelper(
                        workSpaceItemEntity.item_type, 3);
                // The entity is passed after its fields are filled in, so the hashcode is computed
                // from those values.
                workSpaceItemEntity.hashcode = StringFormatter.serializeEntity(
                        workSpaceItemEntity, itemHelper);

                // It goes through runAddInTransaction, unlike the folder, so that a successful
                // save notifies.
                Runnable documentSaveRunnable = () -> runAddInTransaction(workSpaceItemEntity);
                if (isBackground) {
                    TaskExecutor.getInstance().execute(documentSaveRunnable);
                } else {
                    PendingIntentHolder.getInstance().addItem(workSpaceItemEntity);
                }

                List<WorkSpaceItemEntity> mWorkSpaceItemEntities = new ArrayList<>();
                mWorkSpaceItemEntities.add(workSpaceItemEntity);
                // Success report with code 0 and the single document. It is sent even while the
                // save is still running in the background or is deferred.
                ReportHelper.reportUserCollectingNoSize(0,
                        5,
                        -1, packageName, "", mWorkSpaceItemEntities);
            } else {
                Logger4.info(TAG, "intent extras error, return");
                ReportHelper.reportUserCollectingNoSize(100,
                        5,
                        -1, "", "", new ArrayList<>());
            }
        }
    }
}
