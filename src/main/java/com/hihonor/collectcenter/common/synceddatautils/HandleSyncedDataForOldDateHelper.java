/*
 * Handles older notes whose source devices must be reached. hasSyncedData looks up the work-space
 * items matching the notes' uuids in the database and collects their distinct device udids into
 * the inherited mDeviceUuids. Once all devices attach, the inherited task runs directly. On
 * success the handed task runs on the shared TaskExecutor, while the failure, retry-failure,
 * loading and whitelist hooks do nothing.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CollectPreferenceLogger;
import unnamed.Logger4;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.TaskExecutor;

public class HandleSyncedDataForOldDateHelper extends IHandleSyncedDataHelper {
    private static final String TAG = "HandleSyncedDataForOldDateHelper";
    private final List<NoteEntity> mOperateData;

    public HandleSyncedDataForOldDateHelper(List<NoteEntity> operateData) {
        mOperateData = operateData;
    }

    private void setDeviceUuid() {
        // toCollection(ArrayList::new) guarantees an ArrayList, which the cast in the DAO call
        // below relies on; Collectors.toList does not promise that type.
        List<String> uuids = mOperateData.stream()
            .map(entity -> entity.uuid)
            .collect(Collectors.toCollection(ArrayList::new));
        // The query runs on the calling thread. Only items found by uuid contribute udids: null
        // entries and null udids are skipped, and duplicates are added once.
        List<WorkSpaceItemEntityMini> entityList = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).getMiniItemsByUuids((ArrayList<String>) uuids);
        for (WorkSpaceItemEntityMini entity : entityList) {
            if ((entity != null) && (entity.device_udid != null)
                && !mDeviceUuids.contains(entity.device_udid)) {
                mDeviceUuids.add(entity.device_udid);
            }
        }
    }

    @Override
    public void afterAllDeviceAttached() {
        executeTask();
    }

    @Override
    public void afterRetryAttachFailed() {
        return;
    }

    @Override
    public void endLoading() {
        return;
    }

    @Override
    public boolean hasSyncedData() {
        // This is checked before setDeviceUuid, which streams the list and would fail on null.
        if (mOperateData == null || mOperateData.isEmpty()) {
            Logger4.info(TAG, "mOperateData is null, hasSyncedData return false.");
            return false;
        }
        setDeviceUuid();
        CollectPreferenceLogger.logAppended(TAG, new StringBuilder("hasSyncedData:"), !mDeviceUuids.isEmpty());
        return !mDeviceUuids.isEmpty();
    }

    @Override
    public void onFailed(int remoteErrCode, int remoteTaskCode, String deviceUdid) {
        return;
    }

    @Override
    public void onSuccess(String udid, Runnable handledTask) {
        if (handledTask != null) {
            // The task is queued rather than run here, so onSuccess returns before the task
            // finishes.
            TaskExecutor.getInstance().execute(() -> handledTask.run());
        }
    }

    @Override
    public void setEndLoadingTask() {
        return;
    }

    @Override
    public void setWhitePathList() {
        return;
    }

    @Override
    public void startLoading() {
        return;
    }
}
