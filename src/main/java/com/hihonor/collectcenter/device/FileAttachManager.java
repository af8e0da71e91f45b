/*
 * Keeps per-device attach state for mounting another device's storage into a local cache folder
 * through a distributed file client. initFileOcean connects the client, and its onConnect sets the
 * init flag and attaches every online device on the task executor. Each attach starts a 30 s
 * timeout, marks the device ATTACHING, requests one volume per attachable path for device type "0"
 * or a single volume otherwise, and records the returned volume ids by udid. Outcomes come back
 * through the shared callback or as exceptions and pass through retryAndReportAttach and
 * updateAttachStatus. On SUCCESS or FAILED that method notifies DistributedFilesManager and the
 * listeners and cancels the timer. retryAttachFailed later re-attaches online devices that failed
 * or have no state.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForOldDateHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.ddmp.file.entity.ErrorCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import unnamed.ActivityLifecycleListener;
import unnamed.FileOceanConnectionListener;
import unnamed.DistributedFilesManagerUtils;
import unnamed.Entities2;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.NoteDaoImpl;
import unnamed.AttachmentDaoImpl;
import unnamed.MessageFormats;
import unnamed.FileLakeCallback;
import unnamed.FileOceanClient;
import unnamed.FileOceanException;
import unnamed.FileUtils2;
import unnamed.Logger4;
import unnamed.LogPrinter;
import unnamed.TaskExecutor;
import unnamed.CollectPreferenceLogger;

/**
 * Process-wide singleton reached through getInstance. All attach state lives in its maps and is
 * keyed by device udid.
 */
public class FileAttachManager {
    /**
     * Only SUCCESS and FAILED count as finished in updateAttachStatus, and only ATTACHING blocks a
     * new attach in isAttaching. retryAttachFailed gives START to devices that have no recorded
     * state yet.
     */
    public static final int ATTACH_STATUS_START = 1;
    public static final int ATTACH_STATUS_ATTACHING = 2;
    public static final int ATTACH_STATUS_SUCCESS = 3;
    public static final int ATTACH_STATUS_FAILED = 4;

    private static final String BUSINESS_ID = "HnCollectCenter";
    private FileOceanClient mFileOcean;
    private static final String TAG = "FileAttachManager";
    /**
     * Set true only in onConnect and false in onDisconnect. While it is false, every attach entry
     * point calls initFileOcean and drops the request instead of attaching.
     */
    private boolean mIsFileOceanInit = false;
    /**
     * Entries are created by updateAttachStatus and retryAndReportAttach and removed only by
     * removeAttach. getAttachStatusMap hands this live map to callers.
     */
    private ConcurrentHashMap<String, AttachStatus> mAttachStatusMap = new ConcurrentHashMap<>();
    /**
     * At most one pending 30 s timeout per udid. beginAttachTimer replaces the entry, and
     * closeAttachTimer or the timer itself removes it.
     */
    private final ConcurrentHashMap<String, Timer> mAttachTimerMap = new ConcurrentHashMap<>();
    ProfileDeviceManager mDeviceManager;
    private CopyOnWriteArrayList<AttachListener> mAttachListeners = new CopyOnWriteArrayList<>();
    /**
     * Volume ids returned by the client for each udid. This class only appends to these lists, so
     * ids from repeated attaches accumulate.
     */
    private final ConcurrentHashMap<String, List<String>> mAttachVolumeIdMap = new ConcurrentHashMap<>();
    private static FileAttachManager sInstance;
    /**
     * One callback instance is shared by every attachVolume request, so it finds the device again
     * from the node id it is given.
     */
    private FileLakeCallback mCallback = new FileAttachManager$3(this);

    private Context mContext;

    private FileAttachManager() {
        this.mContext = CollectCenterApplication.baseInstance.getApplicationContext();
        mDeviceManager = ProfileDeviceManager.getInstance(mContext);
    }

    /**
     * Gives the callback access to the private node-id overload of updateAttachStatus.
     */
    public static void access$600(FileAttachManager manager, int attachStatus, String nodeId) {
        manager.updateAttachStatus(attachStatus, nodeId);
    }

    /**
     * Runs from onConnect. The foreground check means no attach happens while the app has no
     * visible activity; retryAttachFailed or a direct attachVolume call must start it later.
     */
    private void attachVolume() {
        if (!mIsFileOceanInit) {
            initFileOcean();
            return;
        }
        if (mDeviceManager == null) {
            Logger4.info(TAG, "mDeviceManager is null, attach failed");
            return;
        }
        List<DeviceInfo> onlineDeviceInfoList = mDeviceManager.getOnlineDeviceInfoList();
        if (onlineDeviceInfoList == null || onlineDeviceInfoList.isEmpty()) {
            Logger4.info(TAG, "attachVolume to online device failed,online device list is null");
            return;
        }
        if (!ActivityLifecycleListener.getInstance().hasForegroundActivities()) {
            Logger4.info(TAG, "attachVolume to online device no activity foreground");
            return;
        }
        // The device list captured here is attached off the connect callback's thread, one device
        // after another.
        TaskExecutor.getInstance().execute(() -> attachAllVolumes(onlineDeviceInfoList));
    }

    private void attachAllVolumes(List<DeviceInfo> onlineDeviceInfoList) {
        for (DeviceInfo info : onlineDeviceInfoList) {
            attachVolume(info);
        }
    }

    /**
     * 挂载pc的各个盘符卷到本地
     * @param deviceInfo 设备信息
     */
    private void attachVolumeToPC(DeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getNodeId())
            || TextUtils.isEmpty(deviceInfo.getUdidId())) {
            Logger4.error(TAG, "attachVolumeToPC failed: deviceInfo invalid");
            return;
        }
        try {
            // ATTACHING is set before the path query. If the query returns null, the status stays
            // ATTACHING until the 30 s timer marks it FAILED, and until then isAttaching blocks
            // new attempts.
            updateAttachStatus(ATTACH_STATUS_ATTACHING, deviceInfo);
            List<String> attachablePaths = mFileOcean.getAttachablePaths(deviceInfo.getNodeId());
            if (attachablePaths == null) {
                Logger4.info(TAG, "attachVolumeToPC failed: getAttachablePaths null");
                return;
            }
            String localPath = "/storage/emulated/0/.com.hihonor.collectcenter/cache/data/attach/"
                + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId());
            for (String subPath: attachablePaths) {
                // Each attachable path gets a subfolder named after its first character. For
                // example, the remote path "D:\\" is mounted at ".../attach/<udid folder>/D".
                String subFileRootName = String.valueOf(subPath.charAt(0));
                String subLocalPath = localPath + File.separator + subFileRootName;
                File file = new File(subLocalPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The volume id comes back at once, but success or failure arrives later on
                // mCallback.
                String volumeId = mFileOcean.attachVolume(deviceInfo.getNodeId(), subLocalPath, subPath, mCallback);
                // Appends the id to this udid's list and creates the list when the udid has none
                // or maps to null.
                if (mAttachVolumeIdMap.containsKey(deviceInfo.getUdidId())) {
                    List<String> volumeList = mAttachVolumeIdMap.get(deviceInfo.getUdidId());
                    if (volumeList != null) {
                        volumeList.add(volumeId);
                    } else {
                        volumeList = new ArrayList<>();
                        volumeList.add(volumeId);
                        mAttachVolumeIdMap.put(deviceInfo.getUdidId(), volumeList);
                    }
                } else {
                    List<String> volumeList = new ArrayList<>();
                    volumeList.add(volumeId);
                    mAttachVolumeIdMap.put(deviceInfo.getUdidId(), volumeList);
                }
            }
        } catch (FileOceanException e) {
            Logger4.error(TAG, "attachVolume to " + Entities2.anonymize(deviceInfo.getNodeId()) + " failed:"
                    + e.getMessage());
            // A synchronous client error takes the same failure path as the callback's onFailure.
            retryAndReportAttach(deviceInfo.getNodeId(), e.getErrorCode());
        }
    }

    /**
     * 挂载手机/Pad的卷到手机/Pad
     * @param deviceInfo 设备信息
     */
    private void attachVolumeToPhoneOrPad(DeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getNodeId())
            || TextUtils.isEmpty(deviceInfo.getUdidId())) {
            Logger4.error(TAG, "attachVolumeToPhoneOrPad failed: deviceInfo invalid");
            return;
        }
        String localPath = "/storage/emulated/0/.com.hihonor.collectcenter/cache/data/attach/"
                + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId());
        try {
            Logger4.info("DistributedFilesManager", "getRemotePath " + deviceInfo.getDevType());
            // Device type "0" maps to the user folder path and any other type to /sdcard/. The
            // whole remote tree goes into one local folder.
            String remotePath = "0".equals(deviceInfo.getDevType()) ? "C:\\\\Users" : "/sdcard/";
            Logger4.info(TAG, "attachVolume start to:" + Entities2.anonymize(deviceInfo.getNodeId()) + localPath);
            updateAttachStatus(ATTACH_STATUS_ATTACHING, deviceInfo);
            String volumeId = mFileOcean.attachVolume(deviceInfo.getNodeId(), localPath, remotePath, mCallback);
            if (mAttachVolumeIdMap.containsKey(deviceInfo.getUdidId())) {
                List<String> volumeList = mAttachVolumeIdMap.get(deviceInfo.getUdidId());
                volumeList.add(volumeId);
            } else {
                List<String> volumeList = new ArrayList<>();
                volumeList.add(volumeId);
                mAttachVolumeIdMap.put(deviceInfo.getUdidId(), volumeList);
            }
        } catch (FileOceanException e) {
            Logger4.error(TAG, "attachVolume failed:" + e.getMessage());
            retryAndReportAttach(deviceInfo.getNodeId(), e.getErrorCode());
        }
    }

    /**
     * 执行老设备数据刷新
     * @param oldNoteEntities 需要刷新的笔记
     */
    private void retryOldDataAttachList(List<NoteEntity> oldNoteEntities) {
        DistributedFilesManager.getInstance(mContext).handleOldDataAttachAndNote(oldNoteEntities);
    }

    /**
     * Restarts rather than stacks the timeout: an older timer for the same udid is cancelled
     * first, so only the newest attach can time out.
     */
    private void beginAttachTimer(String udid) {
        Logger4.info(TAG, "beginAttachTimer start, id is: " + Entities2.anonymize(udid));
        if (TextUtils.isEmpty(udid)) {
            Logger4.warn(TAG, "beginAttachTimer remoteDeviceId is invalid, return!");
            return;
        }
        if (mAttachTimerMap.containsKey(udid)) {
            Timer timer = mAttachTimerMap.remove(udid);
            if (timer != null) {
                timer.cancel();
            }
        }
        Timer agreementTimer = new Timer();
        agreementTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger4.info(TAG, "agreement timeout begin sync id: " + Entities2.anonymize(udid));
                // The two-argument remove drops the entry only while it still maps to this timer,
                // so a timer that has already been replaced cannot remove its successor.
                mAttachTimerMap.remove(udid, agreementTimer);
                // Each java.util.Timer owns a background thread; cancelling the timer after its
                // single run lets that thread end.
                agreementTimer.cancel();
                DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByUdid(udid);
                // The error code is set before the status so listeners notified by the FAILED
                // update already see it. If the udid no longer resolves to a device, both calls
                // only log.
                updateAttachErrorCode(40002, deviceInfo);
                // FAILED also resets the retry count, notifies listeners and calls
                // closeAttachTimer, which is harmless here because the entry was already removed.
                updateAttachStatus(ATTACH_STATUS_FAILED, deviceInfo);
            }
        }, 30000L); // 毫秒数，30秒执行
        mAttachTimerMap.put(udid, agreementTimer);
    }

    private static String getItemUuid(WorkSpaceItemEntityMini item) {
        return item.item_uuid;
    }

    /**
     * Called when an attach reaches SUCCESS or FAILED, so a finished attach is not later
     * overwritten by a timeout FAILED.
     */
    private void closeAttachTimer(String udid) {
        if (TextUtils.isEmpty(udid)) {
            Logger4.info(TAG, "closeAttachTimer udid is empty");
            return;
        }
        if (mAttachTimerMap.containsKey(udid)) {
            Timer timer = mAttachTimerMap.remove(udid);
            if (timer != null) {
                timer.cancel();
                Logger4.info(TAG, "closeAttachTimer remove timer id:" + Entities2.anonymize(udid));
            }
        }
    }

    /**
     * Lazily creates the instance on first call. The constructor reads the application context, so
     * the application must already be created.
     */
    public static FileAttachManager getInstance() {
        if (sInstance == null) {
            sInstance = new FileAttachManager();
        }
        return sInstance;
    }

    /**
     * Collects the notes whose workspace items have no thumbnail. It returns null, not an empty
     * list, when there are no such items.
     */
    private List<NoteEntity> getOldErrorNoteEntities() {
        List<WorkSpaceItemEntityMini> workSpaceItemEntityList = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).getWorkSpaceItemDao()).getItemsWithoutThumbnail();
        if (workSpaceItemEntityList.isEmpty()) {
            Logger4.info(TAG, "getOldErrorNoteEntities return null.");
            return null;
        }
        List<String> allFailedUuids = workSpaceItemEntityList.stream().map(FileAttachManager::getItemUuid)
                .collect(Collectors.toList());
        return ((NoteDaoImpl) AppDatabase.getInstance(mContext).getNoteDao()).getByUuids(allFailedUuids);
    }

    /**
     * Checks run in this order. A null code records a failed-sync message with code 400001 and
     * leaves the status unchanged. Code 371006006 is treated as a successful attach. Any other
     * code records the failure, stores the code on the device's status and marks it FAILED. No new
     * attach is issued here; retryAttachFailed picks up FAILED devices later.
     */
    final void retryAndReportAttach(String nodeId, ErrorCode errorCode) {
        if (errorCode == null) {
            SyncFailedManager.getInstance().addFailedMsg(mContext, nodeId,
                    new SyncFailedMsg(ATTACH_STATUS_FAILED, 400001,
                            false, nodeId));
            return;
        }
        if (371006006 == errorCode.getErrorCode()) {
            updateAttachStatus(ATTACH_STATUS_SUCCESS, nodeId);
            return;
        }

        // The null-code branch above records its message even with an empty node id, but the
        // general path needs one to find the device.
        if (TextUtils.isEmpty(nodeId)) {
            Logger4.warn(TAG, "attachVolume retryAndReportAttach failed nodeId is empty");
            return;
        }
        SyncFailedManager.getInstance().addFailedMsg(mContext, nodeId,
                new SyncFailedMsg(ATTACH_STATUS_FAILED, errorCode.getErrorCode(),
                        false, nodeId));
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByNodeId(nodeId);
        if (deviceInfo == null) {
            Logger4.warn(TAG, "attachVolume retryAndReportAttach failed device info is null");
            return;
        }
        AttachStatus status = mAttachStatusMap.get(deviceInfo.getUdidId());
        if (status == null) {
            Logger4.error(TAG, "retry attach but get status null, set status attaching and continue");
            // A missing status is created as ATTACHING so that the FAILED update below still fires
            // the finish notifications for it.
            status = new AttachStatus(deviceInfo, ATTACH_STATUS_ATTACHING, System.currentTimeMillis());
            status.setRetry(0);
        }
        status.setErrorCode(errorCode.getErrorCode());
        mAttachStatusMap.put(deviceInfo.getUdidId(), status);
        Logger4.error(TAG, "attachVolume failed to:" + Entities2.anonymize(nodeId) + ";error:" + errorCode.getErrorCode()
                + ";msg:" + errorCode.getErrorMsg() + ";status:" + status);
        updateAttachErrorCode(errorCode.getErrorCode(), deviceInfo);
        updateAttachStatus(ATTACH_STATUS_FAILED, deviceInfo);
    }

    /**
     * Changes only an existing entry. With no status for the udid, the code is dropped without a
     * log.
     */
    private void updateAttachErrorCode(int errorCode, DeviceInfo device) {
        if (device == null) {
            Logger4.warn(TAG, "attachVolume updateAttachStatus failed device info is null");
            return;
        }
        AttachStatus status = mAttachStatusMap.get(device.getUdidId());
        if (status == null) {
            return;
        }
        status.setErrorCode(errorCode);
        mAttachStatusMap.put(device.getUdidId(), status);
    }

    /**
     * Creates the status when absent. For SUCCESS or FAILED it resets the retry count, notifies
     * DistributedFilesManager and every listener, and cancels the timeout. The map is written
     * last, so a status created in this call is not yet in the map while the listeners run.
     */
    public void updateAttachStatus(int attachStatus, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            Logger4.warn(TAG, "attachVolume updateAttachStatus failed device info is null");
            return;
        }
        Logger4.info(TAG, "attachVolume updateAttachStatus statusCode " + attachStatus + " for "
                + Entities2.anonymize(deviceInfo.getUdidId()));
        AttachStatus status = mAttachStatusMap.get(deviceInfo.getUdidId());
        if (status == null) {
            status = new AttachStatus(deviceInfo, attachStatus, System.currentTimeMillis());
        }
        status.setAttachStatus(attachStatus);
        if (attachStatus == ATTACH_STATUS_SUCCESS || attachStatus == ATTACH_STATUS_FAILED) {
            status.setRetry(0);
            DistributedFilesManager.getInstance(mContext).checkAndNotifyStatus();
            for (AttachListener listener : mAttachListeners) {
                listener.onAttachFinish(status);
            }
            closeAttachTimer(deviceInfo.getUdidId());
        }
        mAttachStatusMap.put(deviceInfo.getUdidId(), status);
    }

    /**
     * Node-id form used by the callback and retryAndReportAttach. An unknown node id only logs and
     * changes no state.
     */
    private void updateAttachStatus(int attachStatus, String nodeId) {
        if (TextUtils.isEmpty(nodeId) || mDeviceManager == null) {
            Logger4.warn(TAG, "updateAttachStatus failed nodeId is empty or device manager is null");
            return;
        }
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByNodeId(nodeId);
        if (deviceInfo == null) {
            Logger4.warn(TAG, "updateAttachStatus failed can't find device info for " + Entities2.anonymize(nodeId));
            return;
        }
        updateAttachStatus(attachStatus, deviceInfo);
    }

    /**
     * 加卷到指定设备
     */
    public void attachVolume(DeviceInfo deviceInfo) {
        // The request is dropped while the client is not connected; onConnect later attaches all
        // online devices through attachVolume().
        if (!mIsFileOceanInit) {
            Logger4.info(TAG, "attachVolume isFileOceanInit is false, then init.");
            initFileOcean();
            return;
        }
        if (mFileOcean == null || deviceInfo == null) {
            Logger4.info(TAG, "attachVolume failed info or mFileCollab is null");
            return;
        }
        if (!mDeviceManager.isSupportCollectCenter(deviceInfo)) {
            Logger4.info(TAG, "attachVolume failed not support");
            return;
        }
        // Only an ATTACHING device is skipped. A device already in SUCCESS is attached again and
        // gets a new volume id.
        if (isAttaching(deviceInfo.getUdidId())) {
            Logger4.info(TAG, "attachVolume already attaching for" + Entities2.anonymize(deviceInfo.getUdidId()));
            return;
        }
        String localPath = "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId());
        File file = new File(localPath);
        // mkdirs runs when the path is missing or is not a regular file, so for an existing
        // directory it just returns false.
        if (!file.exists() || !file.isFile()) {
            file.mkdirs();
        }
        String devType = deviceInfo.getDevType();
        // The timeout starts before the attach request, so a request that never reports back ends
        // in FAILED after 30 s.
        beginAttachTimer(deviceInfo.getUdidId());
        if ("0".equals(devType)) {
            attachVolumeToPC(deviceInfo);
        } else {
            attachVolumeToPhoneOrPad(deviceInfo);
        }
    }

    /**
     * Expects a udid, the key used by every writer of the map. An empty id returns null just like
     * an unknown device.
     */
    public AttachStatus getAttachStatus(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return mAttachStatusMap.get(deviceId);
    }

    /**
     * 获取全部的加卷状态
     */
    public Map<String, AttachStatus> getAttachStatusMap() {
        // The live concurrent map is returned, so callers see later updates and any change they
        // make alters this manager's state.
        return mAttachStatusMap;
    }

    public void initFileOcean() {
        CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("initFileOcean: "), mIsFileOceanInit);
        if (mIsFileOceanInit) {
            Logger4.info(TAG, "FileOcean already init,return");
            return;
        }
        // Without the distributed data sync permission the client is never created, and every
        // later attach only retries initFileOcean.
        if (mContext.checkSelfPermission("com.hihonor.permission.DISTRIBUTED_DATASYNC")
                != PackageManager.PERMISSION_GRANTED) {
            Logger4.warn(TAG, "com.hihonor.permission.DISTRIBUTED_DATASYNCpermission denied");
            return;
        }
        try {
            LogPrinter logPrinter = new LogPrinter();
            logPrinter.minLevel = 1;
            logPrinter.enabled = true;
            // One client is kept and connected again, so calls made before the first connect
            // callback share one binding and one attach pass.
            if (mFileOcean == null) {
                mFileOcean = new FileOceanClient(mContext);
            }
            mFileOcean.connect(new FileOceanConnectionListener() {
                @Override
                public void onConnect() {
                    Logger4.info(TAG, "mFileOcean onConnect");
                    mIsFileOceanInit = true;
                    FileSyncWhiteListHelper.getInstance().setFileOcean(mFileOcean);
                    attachVolume();
                }

                @Override
                public void onDisconnect(ErrorCode errorCode) {
                    Logger4.info(TAG, "mFileOcean onDisconnect " + errorCode.getErrorCode());
                    // Clearing the flag makes the next attach call reconnect instead of using the
                    // disconnected client.
                    mIsFileOceanInit = false;
                }
            }, logPrinter);
        } catch (FileOceanException e) {
            Logger4.error(TAG, "FileOcean init error " + e.getMessage());
        }
        CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("initFileOcean end: "), mIsFileOceanInit);
    }

    /**
     * Expects a udid. It returns true only for ATTACHING, so START, SUCCESS, FAILED and missing
     * entries all allow an attach.
     */
    public boolean isAttaching(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger4.warn(TAG, "isAttached failed device id is null");
            return false;
        }
        AttachStatus attachStatus = mAttachStatusMap.get(deviceId);
        return attachStatus != null && attachStatus.getAttachStatus() == ATTACH_STATUS_ATTACHING;
    }

    public void registerAttachListener(AttachListener listener) {
        if (listener != null) {
            mAttachListeners.add(listener);
        }
    }

    /**
     * Drops only the status. Any pending timer and the recorded volume ids for the udid stay.
     */
    public void removeAttach(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger4.warn(TAG, "removeAttach udid is empty");
            return;
        }
        mAttachStatusMap.remove(deviceId);
    }

    /**
     * Restores missing local attachment files from the device's synced copy. It reads all
     * attachments, skipping those with no content URI, a URI under "/attach/", no file path or a
     * non-empty local file. It copies the synced file when that file exists and is not empty.
     */
    final void updateNoteAttachData(String nodeId) {
        if (TextUtils.isEmpty(nodeId) || mDeviceManager == null) {
            return;
        }
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByNodeId(nodeId);
        if (deviceInfo == null) {
            return;
        }
        List<EntityAttach> attachList = null;
        try {
            attachList = AppDatabase.getInstance(mContext).getAttachmentDao().getAllAttachments();
        } catch (Exception allQueryEx) {
            Logger4.info(TAG, "full query fails, switch to the paginated query-" + allQueryEx.getMessage());
            try {
                int dataCount = ((AttachmentDaoImpl) AppDatabase.getInstance(mContext).getAttachmentDao()).getDataCount();
                attachList = new ArrayList<>();
                // Pages start every 500 rows. For example, 1200 rows give offsets 0, 500 and 1000,
                // so three page queries run.
                for (int i = 0; i < dataCount; i += 500) {
                    List<EntityAttach> attachHalfList =
                            ((AttachmentDaoImpl) AppDatabase.getInstance(mContext).getAttachmentDao()).getAttachmentsPage(i);
                    attachList.addAll(attachHalfList);
                }
            } catch (Exception pageQueryEx) {
                // Pages read before the failure stay in attachList and are still processed below.
                MessageFormats.logErrorMessage(pageQueryEx, new StringBuilder("the paginated query also failed: "), TAG);
            }
        }
        if (attachList == null || attachList.isEmpty()) {
            return;
        }
        Logger4.error(TAG, "sync attach data size " + attachList.size());
        for (EntityAttach attach : attachList) {
            if (TextUtils.isEmpty(attach.contentUri) || attach.contentUri.contains("/attach/")) {
                continue;
            }
            if (TextUtils.isEmpty(attach.filePath)) {
                continue;
            }
            File localFile = new File(attach.filePath);
            if (localFile.exists() && localFile.length() > 0) {
                continue;
            }
            File remoteFile = new File(DistributedFilesManagerUtils.getFilePathBySync(attach.filePath,
                    deviceInfo));
            if (remoteFile.exists() && remoteFile.length() > 0) {
                FileUtils2.copyFileNio(remoteFile, localFile);
            }
        }
    }

    public void removeAttachListener(AttachListener listener) {
        if (listener == null) {
            return;
        }
        // Removing an absent listener has no effect, so the contains check only avoids a second
        // scan.
        if (mAttachListeners.contains(listener)) {
            mAttachListeners.remove(listener);
        }
    }

    /**
     * Old-device notes are handled first. Then every online device that supports this feature is
     * re-attached if its status is FAILED or START. A device with no status counts as START, with
     * timestamp 1L. Devices in ATTACHING or SUCCESS are left alone.
     */
    public void retryAttachFailed() {
        retryOldDataAttachFailed();
        List<DeviceInfo> onlineSupportCCDeviceList = mDeviceManager.getOnlineSupportCCDeviceList();
        List<AttachStatus> retryAttachList = new ArrayList<>();
        List<AttachStatus> successAttachList = new ArrayList<>();
        AttachStatus tmpStatus;
        for (DeviceInfo item : onlineSupportCCDeviceList) {
            tmpStatus = mAttachStatusMap.get(item.getUdidId());
            if (tmpStatus == null) {
                tmpStatus = new AttachStatus(item, FileAttachManager.ATTACH_STATUS_START, 1L);
            }
            if (tmpStatus.getAttachStatus() == FileAttachManager.ATTACH_STATUS_FAILED
                    || tmpStatus.getAttachStatus() == FileAttachManager.ATTACH_STATUS_START) {
                retryAttachList.add(tmpStatus);
            } else if (tmpStatus.getAttachStatus() == FileAttachManager.ATTACH_STATUS_SUCCESS) {
                successAttachList.add(tmpStatus);
            }
        }
        if (retryAttachList.isEmpty()) {
            return;
        }
        for (AttachStatus status : retryAttachList) {
            attachVolume(status.getDeviceInfo());
        }
    }

    /**
     * 老设备数据重新刷新
     */
    public void retryOldDataAttachFailed() {
        // Runs only when notes without thumbnails exist; the helper executes the refresh task for
        // them.
        List<NoteEntity> processedUuids = getOldErrorNoteEntities();
        if (processedUuids != null && !processedUuids.isEmpty()) {
            HandleSyncedDataForOldDateHelper oldDataHelper = new HandleSyncedDataForOldDateHelper(processedUuids);
            oldDataHelper.executeTask(() -> retryOldDataAttachList(processedUuids));
        }
    }

    /**
     * Called from updateAttachStatus for SUCCESS and FAILED. It runs on the thread that made the
     * update, which can be the task executor, a callback thread or a timer thread.
     */
    public interface AttachListener {
        public void onAttachFinish(AttachStatus statusCode);
    }
}
