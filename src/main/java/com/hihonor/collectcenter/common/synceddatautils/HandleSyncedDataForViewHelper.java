/*
 * Handles opening one work-space item stored on another device. hasSyncedData records the item's
 * device udid and path. Once devices attach, an empty path is resolved from the item's first
 * attachment and mapped to its synced cache location. The path is then whitelisted and checked for
 * readability before the single-file session handling runs. A read result other than -1 or 0 falls
 * back to the inherited task. LoadingManager tracks the loading indicator by
 * getOperateTask().toString(), and success and failure are reported under operation code 401.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.ConflictManager;
import com.hihonor.collectcenter.device.FileSyncWhiteListHelper;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.ddmp.file.entity.VisibleWhitelistOp;

import java.util.List;

import unnamed.DistributedFilesManagerUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MiscUtils2;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.TaskExecutor;

public class HandleSyncedDataForViewHelper extends IHandleSyncedDataHelper {
    private static final String TAG = "HandleSyncedDataForViewHelper";

    private final WorkSpaceItemEntity mOperateData;
    /**
     * Taken from the item at construction; it stays null when the item is null.
     */
    private String mDeviceUdid;
    /**
     * Set by hasSyncedData from the item's path, and replaced by the mapped attachment path when
     * that path is empty. afterAllDeviceAttached relies on hasSyncedData having run first.
     */
    private String mItemPath;
    private long mStartTime;

    public HandleSyncedDataForViewHelper(WorkSpaceItemEntity operateData) {
        // Defaults isWait to true, which sets mIsLoading and so makes startLoading, endLoading and
        // setEndLoadingTask return without acting.
        this(operateData, true);
    }

    public HandleSyncedDataForViewHelper(WorkSpaceItemEntity operateData, boolean isWait) {
        mOperateData = operateData;
        mIsLoading = isWait;
        mStartTime = System.currentTimeMillis();
        if (operateData != null) {
            mDeviceUdid = operateData.device_udid;
        }
    }

    // Maps a local attachment path to its synced cache location for the given device
    private String getFilePathBySync(String mReulPath, final String mDeviceUdid) {
        // Empty input returns "", as does a path under neither prefix. Example:
        // "/storage/emulated/0/a.jpg" becomes
        // "/sdcard/.com.hihonor.collectcenter/cache/data/attach/<id>/a.jpg", where <id> is
        // DistributedFilesManagerUtils.getFilePathUdid(udid).
        if (TextUtils.isEmpty(mReulPath)) {
            return "";
        }

        // The emulated-storage prefix is tested first, so a path holding both prefixes is mapped
        // by it. String.replace rewrites every occurrence of the prefix, not only the leading one.
        if (mReulPath.contains("/storage/emulated/0/")) {
            mReulPath = mReulPath.replace("/storage/emulated/0/",
                "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(mDeviceUdid) + "/");
        } else if (mReulPath.contains("/sdcard/")) {
            mReulPath = mReulPath.replace("/sdcard/",
                "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(
                    mDeviceUdid) + "/");
        } else {
            mReulPath = "";
        }
        return mReulPath;
    }

    private void handleAllAttachDataAttached() {
        AppDatabase appRoom = AppDatabase.getInstance(mContext);
        // This runs on the TaskExecutor thread, which keeps the database query off the main
        // thread; the result is then handled on mMainHandler.
        List<EntityAttach> attachList = appRoom.getDao1()
                .getByParentUuidBelowType(mOperateData.item_uuid);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (attachList != null && attachList.size() > 0) {
                    // Only the first attachment is used, and its mapped path is whitelisted even
                    // when it is empty.
                    mItemPath = getFilePathBySync(attachList.get(0).filePath, mDeviceUdid);
                    setWhitePathList();
                    if (!TextUtils.isEmpty(mItemPath)) {
                        handleAllDeviceAttached();
                    } else {
                        // An unmapped path stops here: the end-loading timer is cancelled, and
                        // neither the session nor the task runs.
                        mEndLoadingTimer.cancel();
                    }
                } else {
                    // With no attachments, the inherited task runs directly.
                    executeTask();
                }
            }
        });
    }

    private void handleAllDeviceAttached() {
        // readItemFileContent is submitted to the TaskExecutor, and
        // ConflictManager.getFileReadable receives the resulting Future and returns an error code.
        int error = ConflictManager.getFileReadable(TaskExecutor.getInstance().executor.submit(
            this::readItemFileContent));
        MessageFormats.logInfoInt(error, "handleDistributedClick getFileReadable: ", TAG);
        // Codes -1 and 0 continue to the single-device session with mDeviceUdid and mItemPath; any
        // other code runs the inherited task instead.
        if (error != -1 && error != 0) {
            executeTask();
        } else {
            handleSessionStatusSingle(mDeviceUdid, mItemPath);
        }
    }

    private Integer readItemFileContent() {
        return ConflictManager.readFile(mItemPath);
    }

    @Override
    public void afterAllDeviceAttached() {
        StringBuilder builder = new StringBuilder("all devices attached : ");
        MiscUtils2.logBuilderMessage(mItemPath, TAG, builder);
        if (TextUtils.isEmpty(mItemPath)) {
            // Items of type 17 skip attachment resolution and run the task at once.
            if (mOperateData.item_type == 17) {
                executeTask();
                return;
            }
            // The attachment lookup moves to the TaskExecutor because it queries the database.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handleAllAttachDataAttached();
                }
            });
        } else {
            setWhitePathList();
            handleAllDeviceAttached();
        }
    }

    @Override
    public void afterRetryAttachFailed() {
        toastForError();
        LoadingManager.getInstance().removeTask(getOperateTask().toString());
    }

    @Override
    public void endLoading() {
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
        mItemPath = mOperateData.path;
        // A null udid is not added, which leaves the result false unless earlier udids remain; a
        // udid already present is not added twice.
        if (mOperateData.device_udid != null && !mDeviceUuids.contains(mOperateData.device_udid)) {
            mDeviceUuids.add(mOperateData.device_udid);
        }
        CollectPreferenceLogger.logAppended(TAG, new StringBuilder("hasSyncedData:"), !mDeviceUuids.isEmpty());
        return !mDeviceUuids.isEmpty();
    }

    @Override
    public void onFailed(int remoteErrCode, int remoteTaskCode, String deviceUdid) {
        ReportHelper.reportDistributedOperation(401,
                0,
                remoteErrCode,
                remoteTaskCode,
                System.currentTimeMillis() - mStartTime,
                deviceUdid,
                0);
        // Reset so that a later report measures from this failure; onSuccess does not reset it.
        mStartTime = System.currentTimeMillis();
        LoadingManager.getInstance().removeTask(getOperateTask().toString());
    }

    @Override
    public void onSuccess(String udid, Runnable handledTask) {
        String loadingTask = getOperateTask().toString();
        // Skipped when LoadingManager reports the loading task canceled; the task is removed and
        // the success is reported either way.
        if (handledTask != null && LoadingManager.getInstance().isNotCanceled(loadingTask)) {
            handledTask.run();
        }
        LoadingManager.getInstance().removeTask(loadingTask);
        ReportHelper.reportDistributedOperation(401,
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
        // mItemPath may be empty after the attachment mapping.
        FileSyncWhiteListHelper.getInstance()
                .setWhitePathByPathAndUdid(mItemPath, mDeviceUdid, VisibleWhitelistOp.ADD);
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
