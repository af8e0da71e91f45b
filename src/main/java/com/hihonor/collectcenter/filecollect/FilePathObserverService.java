/*
 * Records a file handed in through an Intent as an auto-collected item in the current workspace.
 * updateRecentFile reads the auto-collect system setting and shows first-use and over-limit tips
 * through TipDialogActivity. It then makes sure a current workspace and a folder item with uuid
 * "1" exist, and adds the file as a child of that folder. Writes go either straight through
 * WorkSpaceManager.addItem or onto ExecutorHelper's executor as Room transactions. After an
 * asynchronous insert succeeds, saveRecentItem either dispatches a screenshot event or requests
 * permission and leaves the dispatch to SaveDataCallback.
 */
package com.hihonor.collectcenter.filecollect;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import unnamed.IntentUtils;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import unnamed.BitmapRoundUtils;
import unnamed.DimenParser;
import unnamed.ExecutorHelper;
import unnamed.FileItemTypeUtils;
import unnamed.AppUtils2;
import unnamed.WorkSpaceManager;

import unnamed.ScreenShotEventDispatcher;

import unnamed.HashCodeGenerator;

import java.util.ArrayList;

import unnamed.LogUtils;

import unnamed.AppLogger;
import unnamed.CollectDataSender;
import unnamed.FilePathUtils;
import unnamed.PermissionUtils;

public class FilePathObserverService extends Service {
    private static final String TAG = "FilePathObserverService: ";

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLogger.info(TAG, "onCreate");
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        AppLogger.info(TAG, "onBind");
        return null;
    }

    /**
     * 更新我的收点文件夹数据库
     *
     * @param intent intent
     */
    public void updateRecentFile(Intent intent) {
        // The default of 1 means collection is on when the setting has never been written; only an
        // explicit 0 turns it off.
        int autoCollectRecent = Settings.System.getInt(getApplicationContext().getContentResolver(), "collect_center_file_auto_collect", 1);
        //截取文件的开关;
        if (autoCollectRecent == 0) {
            return;
        }
        boolean needCheckMaxCount = true;
        // A stored 0 means the first-use tip (type 5) has not been shown; writing 1 below keeps it
        // from showing again.
        int count = AppUtils2.getPrefInt(getApplicationContext(), "collectcenter", "SAVE_COUNT");
        if (count == 0) {
            Intent intent1 = new Intent(getApplicationContext(), TipDialogActivity.class);
            intent1.putExtra("type", 5);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DimenParser.startActivityWithIntent(getApplicationContext(), intent1, false);
            AppUtils2.putPrefInt(getApplicationContext(), "collectcenter", "SAVE_COUNT", 1);
            // After the first-use tip, newAsync stays false, so this call's writes run
            // synchronously.
            needCheckMaxCount = false;
        }
        //数量大于一百条丢弃消息，并给用户提示
        int collectCount = AppDatabase.getInstance(getApplicationContext()).workSpaceItemDao().countByFromType(4);
        // At 100 or more such items the file is dropped, only the limit tip (type 2) is shown, and
        // no report is sent.
        if (collectCount >= 100) {
            AppLogger.info(TAG, "upper auto file collect max count: " + collectCount);
            Intent intent1 = new Intent(getApplicationContext(), TipDialogActivity.class);
            intent1.putExtra("type", 2);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DimenParser.startActivityWithIntent(getApplicationContext(), intent1, false);
            return;
        }
        // newAsync ends up false after the first-use tip, otherwise whatever
        // BitmapRoundUtils.shouldUseAsync returns.
        boolean newAsync = needCheckMaxCount;
        if (needCheckMaxCount) {
            newAsync = BitmapRoundUtils.shouldUseAsync(getApplicationContext());
        }
        String filePath = IntentUtils.getStringExtra(intent, "filePath");
        String packageName = IntentUtils.getStringExtra(intent, "packageName");
        String _uuid = IntentUtils.getStringExtra(intent, "_uuid");
        AppLogger.debug(TAG, "filePath: " + filePath + " packageName: " + packageName + " uuid =" + _uuid);
        // All three extras are required; if any is missing, failure code 100 is reported with an
        // empty package name and an empty list.
        if (filePath == null || packageName == null || _uuid == null) {
            AppLogger.info(TAG, "intent extras error, return");
            CollectDataSender.sendData(100, 5, -1, "", "", new ArrayList<>());
            return;
        }
        //更新收点空间或插入收点空间
        WorkSpaceEntity currentWorkSpace = AppDatabase.getInstance(this).workSpaceDao().getCurrentWorkSpace();
        // With no current workspace, a fresh entity marked is_current = 1 is inserted and the
        // returned row id is logged.
        if (currentWorkSpace == null) {
            currentWorkSpace = new WorkSpaceEntity();
            currentWorkSpace.is_current = 1;
            LogUtils.logValue("processIntent to Create Current WorkSpace number :",
                    AppDatabase.getInstance(this).workSpaceDao().insertWorkSpace(currentWorkSpace), TAG);
        }
        //更新我的收点文件夹
        WorkSpaceItemEntity workSpaceItemEntity = AppDatabase.getInstance(getApplicationContext()).workSpaceItemDao().getItemByUuid("1");
        if (workSpaceItemEntity == null) {
            workSpaceItemEntity = new WorkSpaceItemEntity();
            workSpaceItemEntity.item_uuid = "1";
            workSpaceItemEntity.item_name = getApplicationContext().getString(R.string.settings_title_file_collect);
            workSpaceItemEntity.pws_uuid = currentWorkSpace.pws_uuid;
            workSpaceItemEntity.item_type = 7;
            workSpaceItemEntity.sub_item_type = 1;
            workSpaceItemEntity.folder_count = 0;
            workSpaceItemEntity.status = 2;
        } else {
            // An existing folder's count becomes the stored count plus this file, e.g. 7 collected
            // files give 8, and a soft-deleted folder is restored.
            workSpaceItemEntity.folder_count = collectCount + 1;
            if (workSpaceItemEntity.is_delete == 1) {
                workSpaceItemEntity.is_delete = 0;
            }
        }
        // The pinned-top value is copied from the folder's current position.
        workSpaceItemEntity.mPinnedTop = workSpaceItemEntity.position;
        if (newAsync) {
            WorkSpaceItemEntity folderItem = workSpaceItemEntity;
            // folderItem is an effectively final copy the lambda can capture; the folder is
            // written in its own transaction.
            ExecutorHelper.getExecutor().execute(() -> updateRecentItemInTransaction(folderItem));
        } else {
            WorkSpaceManager.getInstance().addItem(workSpaceItemEntity);//条目插入
        }
        //插入文件
        String curWorkSpaceUUID = currentWorkSpace.pws_uuid;
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.parent_uuid = "1";
        item.path = filePath;
        item.pws_uuid = curWorkSpaceUUID;
        item.item_type = 1;
        item.item_name = FilePathUtils.getFileName(filePath);
        //获取文件subtype
        item.sub_item_type = FileItemTypeUtils.getSubItemType(item.item_name);
        item.from_pkg = packageName;
        item.item_uuid = _uuid;
        item.from_type = 4;
        // The hash is built from a mini copy of the item only after all its fields above are
        // filled in.
        item.hashcode = new HashCodeGenerator(item.item_type).generate(new WorkSpaceItemEntityMini(item));
        if (newAsync) {
            // Only this asynchronous insert goes through saveRecentItem and its event dispatch;
            // the synchronous addItem path skips it.
            ExecutorHelper.getExecutor().execute(() -> insertRecentItem(item));
        } else {
            WorkSpaceManager.getInstance().addItem(item);//条目插入
        }
        ArrayList<WorkSpaceItemEntity> entities = new ArrayList<>();
        entities.add(item);
        // Success is reported with code 0 and the single new item, even if the asynchronous insert
        // has not run yet.
        CollectDataSender.sendData(0, 5, -1, packageName, "", entities);
    }

    /**
     * Inserts the folder entity through the DAO; it runs inside the transaction opened by
     * updateRecentItemInTransaction.
     */
    private void updateRecentItem(WorkSpaceItemEntity workSpaceItemEntity) {
        AppDatabase.getInstance(getApplicationContext()).workSpaceItemDao().insertItem(workSpaceItemEntity);
    }

    private void insertRecentItem(WorkSpaceItemEntity item) {
        AppDatabase.getInstance(getApplicationContext()).runInTransaction(() -> saveRecentItem(item));
    }

    private void updateRecentItemInTransaction(WorkSpaceItemEntity workSpaceItemEntity) {
        AppDatabase.getInstance(getApplicationContext()).runInTransaction(() -> updateRecentItem(workSpaceItemEntity));
    }

    /**
     * A positive row id means the insert succeeded, and only then is the event bundle built.
     */
    private void saveRecentItem(WorkSpaceItemEntity workSpaceItemEntity) {
        long excute = AppDatabase.getInstance(getApplicationContext()).workSpaceItemDao().insertItem(workSpaceItemEntity);
        if (excute > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "reason_from_file_collect");
            bundle.putBoolean("is_from_permission", false);
            // Without permission, the request is made and the same bundle is handed to
            // SaveDataCallback, so the dispatch waits until saving finishes.
            if (PermissionUtils.hasPermission(getApplicationContext())) {
                ScreenShotEventDispatcher.getInstance().dispatch(bundle);
            } else {
                PermissionUtils.requestPermission(getApplicationContext());
                WorkSpaceManager.getInstance().setSaveDataCallback(new SaveDataCallback(bundle));
            }
        }
    }
}
