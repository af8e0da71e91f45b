/*
 * Handles sharing a list of export records whose source devices must be reached, with a loading
 * indicator that LoadingManager tracks under the key getOperateTask().toString(). hasSyncedData
 * collects the records' distinct device udids. After all devices attach, their paths are
 * whitelisted for file sync and the inherited session handling runs. Success, failure and retry
 * failure each remove the loading task, and success and failure are reported under operation code
 * 402 with the time elapsed since mStartTime. The loading hooks act only while the inherited
 * mIsLoading flag is false.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import com.hihonor.collectcenter.device.FileSyncWhiteListHelper;
import com.hihonor.collectcenter.export.manager.LoadingManager;

import java.util.List;

import unnamed.CollectPreferenceLogger;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.StringResources2;

public class HandleSyncedDataForShareHelper extends IHandleSyncedDataHelper {
    private static final String TAG = "HandleSyncedDataForShareHelper";

    private final List<ExportData> mOperateData;
    private long mStartTime;

    public HandleSyncedDataForShareHelper(List<ExportData> operateData) {
        mOperateData = operateData;
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void afterAllDeviceAttached() {
        Logger4.info(TAG, "all devices attached");
        setWhitePathList();
        handleSessionStatus();
    }

    @Override
    public void afterRetryAttachFailed() {
        toastForError();
        // Drops the loading task after the error toast so LoadingManager no longer tracks it.
        LoadingManager.getInstance().removeTask(getOperateTask().toString());
    }

    @Override
    public void endLoading() {
        // When mIsLoading is true, startLoading started no default loading, so there is none to
        // stop.
        if (mIsLoading) {
            return;
        }
        Logger4.info(TAG, "endLoading");
        LoadingManager.getInstance().stopDefaultLoading(getOperateTask().toString());
    }

    @Override
    public boolean hasSyncedData() {
        if (mOperateData == null) {
            Logger4.error(TAG, "mOperateData is null");
            return false;
        }
        for (ExportData exportData : mOperateData) {
            // Null records and null udids are skipped, and each udid is added once. Udids left
            // from earlier calls also count toward the result.
            if ((exportData != null) && (exportData.device_udid != null)
                && !mDeviceUuids.contains(exportData.device_udid)) {
                mDeviceUuids.add(exportData.device_udid);
            }
        }
        CollectPreferenceLogger.logAppended(TAG, new StringBuilder("hasSyncedData:"), !mDeviceUuids.isEmpty());
        return !mDeviceUuids.isEmpty();
    }

    @Override
    public void onFailed(int remoteErrCode, int remoteTaskCode, String deviceUdid) {
        ReportHelper.reportDistributedOperation(402,
                0,
                remoteErrCode,
                remoteTaskCode,
                System.currentTimeMillis() - mStartTime,
                deviceUdid,
                0);
        // Reset so that the next report measures from this failure rather than from construction.
        mStartTime = System.currentTimeMillis();
        LoadingManager.getInstance().removeTask(getOperateTask().toString());
    }

    @Override
    public void onSuccess(String udid, Runnable handledTask) {
        String loadingTask = getOperateTask().toString();
        // If LoadingManager reports the task canceled, the handed task is skipped. The removal and
        // the report still happen either way, and mStartTime is not reset.
        if (handledTask != null && LoadingManager.getInstance().isNotCanceled(loadingTask)) {
            handledTask.run();
        }
        LoadingManager.getInstance().removeTask(loadingTask);
        ReportHelper.reportDistributedOperation(402,
                0,
                0,
                0,
                System.currentTimeMillis() - mStartTime,
                udid,
                0);
    }

    @Override
    public void setEndLoadingTask() {
        if (mIsLoading) {
            return;
        }
        Logger4.info(TAG, "set end loading task");
        scheduleEndLoadingTask();
    }

    @Override
    public void setWhitePathList() {
        if (mOperateData == null || mOperateData.size() == 0) {
            return;
        }
        FileSyncWhiteListHelper.getInstance().setWhiteListBySelectData(mOperateData);
    }

    @Override
    public void startLoading() {
        if (mIsLoading) {
            return;
        }
        Logger4.info(TAG, "startLoading");
        LoadingManager.getInstance()
                .startDefaultLoading(mContext, mContext.getString(StringResources2.loading),
                        getOperateTask().toString());
    }
}
