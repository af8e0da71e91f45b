/*
 * Runs a caller's operation only once the remote devices whose data it touches are online and have
 * their volumes attached. executeTask runs it at once when there is no synced data; otherwise
 * handleDeviceStatus checks each device, and any missing attaches run on background threads,
 * counted in mAttachNum. When the last attach result arrives, onAttachFinish on the main thread
 * calls onSuccess or afterRetryAttachFailed. The session-status paths query devices off the main
 * thread and post results through mMainHandler, while mEndLoadingTimer ends the wait after
 * WAIT_OVER_TIME.
 */
package com.hihonor.collectcenter.common.synceddatautils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.AttachStatus;
import com.hihonor.collectcenter.device.ConflictManager;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.device.FileSyncWhiteListHelper;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.device.SyncFailedManager;
import com.hihonor.collectcenter.device.SyncFailedMsg;
import com.hihonor.ddmp.file.entity.VisibleWhitelistOp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CollectPreferenceLogger;
import unnamed.DistributedFilesManagerUtils;
import unnamed.Entities2;
import unnamed.Logger;
import unnamed.MiscUtils;
import unnamed.StringResources;
import unnamed.TaskExecutor;

public abstract class IHandleSyncedDataHelper {
    /**
     * Shared with the timeout tasks so their log lines carry the same tag.
     */
    static final String TAG = "IHandleSyncedDataHelper";

    /**
     * 超时时间
     */
    public static final int WAIT_OVER_TIME = 30000;

    /**
     * 是否正在加载
     */
    public boolean mIsLoading = true;

    /**
     * 结束等待对话框的定时任务
     */
    public Timer mEndLoadingTimer = new Timer();

    /**
     * 执行操作的任务
     */
    private Runnable mOperateTask;

    /**
     * 待挂载完成的磁盘数量
     */
    private final AtomicInteger mAttachNum = new AtomicInteger();

    /**
     * Every listener registered with FileAttachManager is also kept here, so removeAttachListener
     * can unregister them on finish or on timeout.
     */
    private final List<FileAttachManager.AttachListener> mAttachListeners = new ArrayList<>();

    /**
     * 所有的设备是否都挂载完成
     */
    private boolean mAllDeviceAttached = true;

    /**
     * Device udids read by every path here; when the list is empty, handleDeviceStatus returns
     * without running the task, and the session-status entry points cancel the timer and return.
     */
    public List<String> mDeviceUuids = new ArrayList<>();

    public Context mContext;

    /**
     * mContext is assigned inside this initializer, so it is set before the constructor body runs
     * and before ProfileDeviceManager.getInstance(mContext) uses it.
     */
    private final DistributedFilesManager mDistributedFilesManager = DistributedFilesManager.getInstance(
            mContext = CollectCenterApplication.baseInstance.getApplicationContext());

    private final ProfileDeviceManager mProfileDeviceManager;

    public final Handler mMainHandler;


    /**
     * The handler is bound to the main looper, so every toast and result callback posted through
     * it runs on the UI thread even when the work started on an executor thread.
     */
    public IHandleSyncedDataHelper() {
        mDistributedFilesManager.init();
        mProfileDeviceManager = ProfileDeviceManager.getInstance(mContext);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 操作的入口，有同步数据时先处理设备状态，否则直接执行task
     */
    public void executeTask(Runnable runnable) {
        // A null task is only logged; mOperateTask keeps whatever task it held before.
        if (runnable == null) {
            Logger.c(TAG, "task is null");
            return;
        }
        // Stored because attach completion, session results and executeTask() run it later,
        // asynchronously.
        mOperateTask = runnable;
        if (!hasSyncedData()) {
            mOperateTask.run();
            return;
        }
        handleDeviceStatus();
    }

    /**
     * 操作失败时统一提示
     */
    public void toastForError() {
        // Shows a toast, so it must run on the main thread; the timeout tasks post to mMainHandler
        // before reaching it.
        toastForError(mContext.getResources().getString(
                StringResources.file_sync_failed));
    }

    private void toastForError(final String resid) {
        Toast.makeText(mContext, resid,
                Toast.LENGTH_SHORT).show();
        endLoading();
    }

    /**
     * 取消超时任务并执行保存的操作任务
     */
    public void executeTask() {
        // Cancelling first stops the pending timeout from showing an error after the task has gone
        // ahead; a cancelled Timer takes no new tasks, which is why rescheduleEndLoadingTask
        // builds a fresh one.
        mEndLoadingTimer.cancel();
        if (mOperateTask == null) {
            return;
        }
        onSuccess(getDevType(), mOperateTask);

    }

    /**
     * 处理设备在线及挂载状态
     */
    private void handleDeviceStatus() {
        if (mDeviceUuids.isEmpty()) {
            return;
        }
        // The timeout is armed before any attach starts, so a hung attach still ends the wait.
        setEndLoadingTask();
        boolean allOffline = true;
        boolean allDeviceAttached = true;
        int disconnectSize = 0;
        for (String d : mDeviceUuids) {
            DeviceInfo dev = mProfileDeviceManager.getDeviceInfoByUdid(d);
            // An unknown udid counts as disconnected, and each such device posts its own offline
            // toast.
            if (dev == null) {
                disconnectSize++;
                allDeviceAttached = false;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mContext.getResources().getString(StringResources.device_offline),
                                Toast.LENGTH_SHORT).show();
                    }
                });
                continue;
            }
            allOffline = false;
            AttachStatus status = FileAttachManager.getInstance().getAttachStatus(d);
            // Any status other than null, 4, 2 or 1 counts as attached, and only the whitelist is
            // set for it.
            if (!isNotAttachedToDevice(status)) {
                setWhitePathList();
                continue;
            }
            allDeviceAttached = false;
            attachToDevice(dev, status);
        }
        // Example: with devices A offline and B attached, allDeviceAttached is false and
        // disconnectSize is 1, so the method returns with nothing run. Only when every device is
        // offline is an extra error toast shown and loading ended. If all are attached and none is
        // offline, afterAllDeviceAttached runs. Otherwise attaches are pending and the spinner may
        // be shown.
        if (allDeviceAttached || disconnectSize != 0) {
            if (allOffline) {
                Logger.f(TAG, "all devices offline");
                toastErrorOnMainThread(mContext.getResources().getString(StringResources.device_offline));
            } else {
                if (allDeviceAttached) {
                    afterAllDeviceAttached();
                }
            }
            return;
        }
        // 加载中对话框
        if (isNeedLoading()) {
            startLoading();
        }
    }

    public abstract void setEndLoadingTask();

    public abstract void startLoading();

    public abstract void endLoading();

    public abstract void setWhitePathList();

    public abstract void afterAllDeviceAttached();

    /**
     * Only these two subclasses show or hide the loading dialog here and in onAttachFinish.
     */
    private boolean isNeedLoading() {
        return this instanceof HandleSyncedDataForShareHelper || this instanceof HandleSyncedDataForViewHelper;
    }

    private boolean isNotAttachedToDevice(final AttachStatus status) {
        return status == null
                || status.getAttachStatus() == 4
                || status.getAttachStatus() == 2
                || status.getAttachStatus() == 1;
    }



    /**
     * 在后台线程尝试挂载设备的磁盘，所有设备挂载结束后执行任务
     *
     * @param dev 尝试挂载的设备
     * @param status 设备当前的挂载状态
     */
    private void attachToDevice(final DeviceInfo dev, final AttachStatus status) {
        // The counter is raised on the calling thread before the work is queued, so this device is
        // already counted when its listener decrements.
        mAttachNum.incrementAndGet();
        TaskExecutor.getInstance().execute(() -> attachToDeviceInternal(dev, status));
        
    }

    /**
     * Runs the attach on the caller's thread instead of the executor, with the same counter
     * bookkeeping.
     */
    public static void runAttachToDevice(IHandleSyncedDataHelper helper, DeviceInfo dev, AttachStatus status) {
        helper.mAttachNum.incrementAndGet();
        helper.attachToDeviceInternal(dev, status);
    }

    public static void runHandleSessionStatusSingleWith(IHandleSyncedDataHelper helper, String deviceUuid, String path) {
        helper.handleSessionStatusSingleInternal(deviceUuid, path);
    }

    private void attachToDeviceInternal(final DeviceInfo dev, final AttachStatus status) {
        Logger.f(TAG, "attachToDevice");
        // The listener can receive results for other devices; those returned before the decrement
        // leave the counter untouched.
        FileAttachManager.AttachListener attachListener = result -> {
            Logger.f(TAG, "onAttachFinish for device:" + dev.getSimpleString());
            if (result == null || result.getDeviceInfo() == null) {
                Logger.f(TAG, "onAttachFinish status or device info is null");
                mAllDeviceAttached = false;
                return;
            }
            DeviceInfo statusDevice = result.getDeviceInfo();
            if (statusDevice == null || !TextUtils.equals(statusDevice.getUdidId(), dev.getUdidId())) {
                Logger.f(TAG, "onAttachFinish device not equal");
                return;
            }
            // Example: two attaches leave the counter at 2. A success drops it to 1; a failure
            // (status other than 3) drops it to 0, clears mAllDeviceAttached and records a
            // SyncFailedMsg. onAttachFinish then takes the afterRetryAttachFailed branch.
            int remaining = mAttachNum.decrementAndGet();
            if (result.getAttachStatus() != 3) {
                mAllDeviceAttached = false;
                // 挂载失败通知调用方
                onFailed(40001, result.getErrorCode(), statusDevice.getDevType());
                SyncFailedMsg failedMsg = new SyncFailedMsg(4,
                        result.getErrorCode(),
                        true,
                        dev.getNodeId());
                SyncFailedManager.getInstance().addFailedMsg(mContext, dev.getNodeId(), failedMsg, false);
            } else {
                Logger.f(TAG, "attach volume success to " + dev.getSimpleString());
            }
            if (remaining == 0) {
                CollectPreferenceLogger.logInfoBoolean(TAG,
                        new StringBuilder("attach volume to all device, mAllDeviceAttached:"), mAllDeviceAttached);
                // Posted to the main thread because the listener is not necessarily called there,
                // and onAttachFinish touches the UI.
                mMainHandler.post(() -> onAttachFinish(dev));
            }
        };
        // Null, 4 or 1 start a fresh attach. Status 2, the remaining not-attached case, only waits
        // for a result already in progress. The listener is registered before attachVolume so that
        // the result reaches it.
        if (status == null
                || status.getAttachStatus() == 4
                || status.getAttachStatus() == 1
                ) {
            Logger.f(TAG, "attach volume to " + dev.getSimpleString());
            FileAttachManager.getInstance().registerAttachListener(attachListener);
            mAttachListeners.add(attachListener);
            FileAttachManager.getInstance().attachVolume(dev);
        } else {
            Logger.f(TAG, "attach status syncing, registerAttachListener");
            FileAttachManager.getInstance().registerAttachListener(attachListener);
            mAttachListeners.add(attachListener);
        }


    }

    /**
     * Runs on the main thread once the last pending attach has reported. The device type passed on
     * is that of the device whose result arrived last.
     */
    private void onAttachFinish(DeviceInfo dev) {
        if (isNeedLoading()) {
            endLoading();
        }
        removeAttachListener();
        // Stops the timeout so no error toast follows a finished attach.
        mEndLoadingTimer.cancel();
        if (mAllDeviceAttached) {
            Logger.f(TAG, "all devices attached, execute task");
            onSuccess(dev.getDevType(), mOperateTask);
        } else {
            Logger.f(TAG, "some devices not attached, execute task");
            afterRetryAttachFailed();
        }

    }

    public abstract void afterRetryAttachFailed();

    public void removeAttachListener() {
        for (FileAttachManager.AttachListener listener : mAttachListeners) {
            FileAttachManager.getInstance().removeAttachListener(listener);
        }
    }

    public abstract boolean hasSyncedData();

    /**
     * Example: one known udid gives that device's type, one unknown udid gives null, two or more
     * give "-2", and an empty list gives null.
     */
    public String getDevType() {
        String devType = null;
        if (mDeviceUuids.isEmpty()) {
            return devType;
        }
        if (mDeviceUuids.size() == 1) {
            DeviceInfo sourceDev = mProfileDeviceManager.getDeviceInfoByUdid(mDeviceUuids.get(0));
            devType = sourceDev == null ? null : sourceDev.getDevType();
        } else if (mDeviceUuids.size() > 1) {
            devType = "-2";
        }
        return devType;
    }

    /**
     * Runs on the main thread after querySessionStatusForAll; failure shows the generic error
     * toast, and success runs the stored task if one exists.
     */
    private void onSessionStatusResult(final boolean result) {
        endLoading();
        mEndLoadingTimer.cancel();
        if (!result) {
            toastForError();
            return;
        } else {
            if (mOperateTask != null) {
                onSuccess(getDevType(), mOperateTask);
            }
        }
    }

    private void querySessionStatusForAll() {
        boolean isSuccess = true;
        int errorCode = 0;
        for (String deviceUuid : mDeviceUuids) {
            // The query result is negated, so a negative return becomes a positive errorCode. A
            // positive code counts as success when isTargetVersionCode accepts it. Example: a
            // return of -5 gives 5, which fails unless accepted.
            errorCode = -mDistributedFilesManager.querySessionStatus(deviceUuid);
            if (errorCode > 0 && !DistributedFilesManagerUtils.isTargetVersionCode(errorCode)) {
                // One failing device makes the overall result false, but the remaining devices are
                // still queried.
                isSuccess = false;
                Logger.c(TAG, "querySessionStatus error:" + errorCode + " for deviceUuid:"
                        + Entities2.anonymize(deviceUuid));
                DeviceInfo devFromProfile = mProfileDeviceManager.getDeviceInfoByUdid(deviceUuid);
                onFailed(40003, errorCode,
                        devFromProfile == null ? null : devFromProfile.getDevType());
            } else {
                Logger.f(TAG, "querySessionStatus success for deviceUuid:" + Entities2.anonymize(deviceUuid));
                // Each successful device pushes the timeout back to WAIT_OVER_TIME from now.
                rescheduleEndLoadingTask();
            }
        }
        CollectPreferenceLogger.logResult("querySessionStatus result:", TAG, isSuccess);
        final boolean result = isSuccess;
        mMainHandler.post(() -> onSessionStatusResult(result));
    }

    public abstract void onSuccess(String deviceType, Runnable task);

    public abstract void onFailed(int error, int errorCode, String deviceType);

    /**
     * Unlike the other query paths, every positive code counts as failure. onSuccess and onFailed
     * are called per device on the executor thread, with a null task.
     */
    private void handleSessionStatusForDragInternal() {
        Logger.f(TAG, "handleSessionStatusForDrag");
        int errorCode = 0;
        for (String deviceUuid : mDeviceUuids) {
            DeviceInfo dev = mProfileDeviceManager.getDeviceInfoByUdid(deviceUuid);
            String devType = dev == null ? null : dev.getDevType();
            errorCode = -mDistributedFilesManager.querySessionStatus(deviceUuid);
            if (errorCode > 0) {
                Logger.c(TAG, "querySessionStatus error:" + errorCode + " for deviceUuid:"
                        + Entities2.anonymize(deviceUuid));
                onFailed(40003, errorCode, devType);
            } else {
                Logger.f(TAG, "querySessionStatus success for deviceUuid:" + Entities2.anonymize(deviceUuid));
                onSuccess(devType, null);
            }
        }
        mEndLoadingTimer.cancel();
    }

    /**
     * query session status for drag file
     */
    public void handleSessionStatusForDrag() {
        // Unlike handleSessionStatus, this path shows no loading dialog.
        if (mDeviceUuids.isEmpty()) {
            Logger.c(TAG, "device uuid list is empty");
            mEndLoadingTimer.cancel();
            return;
        }
        TaskExecutor.getInstance().execute(() -> handleSessionStatusForDragInternal());
    }

    private void onSessionStatusSingleResult(final boolean result) {
        endLoading();
        mEndLoadingTimer.cancel();
        if (!result) {
            toastForError();
            return;
        } else {
            if (mOperateTask != null) {
                onSuccess(getDevType(), mOperateTask);
            }
        }
    }

    /**
     * A failed session query skips the whitelist and read check. On success the path is
     * whitelisted for the device, and the file is read on the executor while this thread waits for
     * a readability code.
     */
    private void handleSessionStatusSingleInternal(final String deviceUuid, final String path) {
        boolean success = true;
        int errorCode = -mDistributedFilesManager.querySessionStatus(deviceUuid);
        DeviceInfo dev = mProfileDeviceManager.getDeviceInfoByUdid(deviceUuid);
        if (errorCode > 0 && !DistributedFilesManagerUtils.isTargetVersionCode(errorCode)) {
            success = false;
            Logger.i(TAG, "querySessionStatus error:" + errorCode + " for deviceUuid:" + Entities2.anonymize(deviceUuid));
            onFailed(40003, errorCode,
                    dev == null ? null : dev.getDevType());
        } else {
            Logger.f(TAG, "querySessionStatus success for deviceUuid:" + Entities2.anonymize(deviceUuid));
        }
        if (success) {
            FileSyncWhiteListHelper.getInstance().setWhiteByPathAndDeviceInfo(dev, path, VisibleWhitelistOp.ADD);
            // check whether the file is readable
            int isFileReadable = ConflictManager.isFileReadableByLoading(
                    TaskExecutor.getInstance().executor.submit(() -> ConflictManager.readFile(path)));
            MiscUtils.logDebug(isFileReadable, "handleSessionStatusSingle isFileReadableByLoading: ", TAG);
            // Codes -1 and 0 turn the result into a failure, reported with 40004 and the code
            // itself as errorCode.
            if (isFileReadable == -1 || isFileReadable == 0) {
                success = false;
                onFailed(40004, isFileReadable,
                        dev == null ? null : dev.getDevType());
            }
        }
        final boolean result = success;
        CollectPreferenceLogger.logResult("querySessionStatus result:", TAG, result);
        mMainHandler.post(() -> onSessionStatusSingleResult(result));
    }


    /**
     * Replaces rather than reuses the Timer because a cancelled Timer rejects new tasks; each call
     * moves the deadline to WAIT_OVER_TIME from now.
     */
    private void rescheduleEndLoadingTask() {
        if (mEndLoadingTimer != null) {
            mEndLoadingTimer.cancel();
        }
        mEndLoadingTimer = new Timer();
        RescheduleEndLoadingTask rescheduleEndLoadingTask = new RescheduleEndLoadingTask(this);
        mEndLoadingTimer.schedule(rescheduleEndLoadingTask, WAIT_OVER_TIME);
    }

    /**
     * Reuses the current Timer and creates one only when the field is null.
     */
    public void scheduleEndLoadingTask() {
        if (mEndLoadingTimer == null) {
            mEndLoadingTimer = new Timer();
        }
        ScheduledEndLoadingTask scheduledEndLoadingTask = new ScheduledEndLoadingTask(this);
        mEndLoadingTimer.schedule(scheduledEndLoadingTask, WAIT_OVER_TIME);
    }

    /**
     * Toast and endLoading both touch the UI, so they are posted to the main thread.
     */
    private void toastErrorOnMainThread(final String resId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, resId,
                        Toast.LENGTH_SHORT).show();
                endLoading();
            }
        });
    }

    public Runnable getOperateTask() {
        return mOperateTask;
    }

    /**
     * 根据设备数据向状态管理器获取session status
     */
    public void handleSessionStatus() {
        // Loading is shown on the calling thread before the query moves to the executor; the
        // result comes back through onSessionStatusResult.
        if (mDeviceUuids.isEmpty()) {
            Logger.c(TAG, "device uuid list is empty");
            mEndLoadingTimer.cancel();
            return;
        }
        startLoading();
        TaskExecutor.getInstance().execute(() -> querySessionStatusForAll());
    }


    /**
     * query session status for single file
     * @param deviceUuid 设备id
     * @param path 设备及文件路径
     */
    public void handleSessionStatusSingle(final String deviceUuid, final String path) {
        // When either argument is empty, the timer is cancelled and no result callback follows.
        if (TextUtils.isEmpty(deviceUuid) || TextUtils.isEmpty(path)) {
            Logger.i(TAG, "device uuid is empty");
            mEndLoadingTimer.cancel();
            return;
        }
        startLoading();
        TaskExecutor.getInstance().execute(() -> handleSessionStatusSingleInternal(deviceUuid, path));
    }

}
