/*
 * Handles a drag operation over a list of export records once their source devices can be reached.
 * hasSyncedData collects the records' distinct non-null device udids into the inherited
 * mDeviceUuids. afterAllDeviceAttached then registers the records' paths in the file-sync
 * whitelist and hands off to the inherited drag session handling. Each success or failure is
 * reported under operation code 403, with the time elapsed since mStartTime. The loading hooks do
 * nothing here.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import com.hihonor.collectcenter.device.FileSyncWhiteListHelper;

import java.util.List;

import unnamed.CollectPreferenceLogger;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;

public class HandleSyncedDataForDragHelper extends IHandleSyncedDataHelper {
    private static final String TAG = "HandleSyncedDataForDragHelper";

    private final List<ExportData> mOperateData;
    /**
     * Start of the span reported as elapsed time; it is set at construction and reset after each
     * failure, but not after a success.
     */
    private long mStartTime;

    public HandleSyncedDataForDragHelper(List<ExportData> operateData) {
        mOperateData = operateData;
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void afterAllDeviceAttached() {
        Logger4.info(TAG, "all devices attached");
        setWhitePathList();
        handleSessionStatusForDrag();
    }

    @Override
    public void afterRetryAttachFailed() {
        Logger4.info(TAG, "not all devices attach success");
    }

    @Override
    public void endLoading() {
        return;
    }

    @Override
    public boolean hasSyncedData() {
        if (mOperateData == null) {
            Logger4.error(TAG, "mOperateData is null");
            return false;
        }
        // A udid already in mDeviceUuids is skipped, so two records from one device add it once,
        // and null records and null udids are ignored. The result is true when at least one udid
        // is present, including any left over from earlier calls.
        for (ExportData exportData : mOperateData) {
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
        ReportHelper.reportDistributedOperation(403,
                0,
                remoteErrCode,
                remoteTaskCode,
                System.currentTimeMillis() - mStartTime,
                deviceUdid,
                0);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(String udid, Runnable handledTask) {
        if (handledTask != null) {
            // The task runs synchronously on the caller's thread before the report, so its running
            // time is included in the reported duration.
            handledTask.run();
        }
        ReportHelper.reportDistributedOperation(403,
                0,
                0,
                0,
                System.currentTimeMillis() - mStartTime,
                udid,
                0);
    }

    @Override
    public void setEndLoadingTask() {
        Logger4.info(TAG, "no need to set end loading task");
        return;
    }

    @Override
    public void setWhitePathList() {
        // Null or empty data leaves the whitelist untouched.
        if (mOperateData == null || mOperateData.size() == 0) {
            return;
        }
        FileSyncWhiteListHelper.getInstance().setWhiteListBySelectData(mOperateData);
    }

    @Override
    public void startLoading() {
        return;
    }
}
