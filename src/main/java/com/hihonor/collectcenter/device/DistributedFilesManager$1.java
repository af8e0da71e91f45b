/*
 * Keeps the distributed file manager in step with device arrivals and departures. When a device
 * comes online for user 0 and supports the collect center, it initialises file attaching, notifies
 * listeners, reports the count, starts a sync and marks the attachment. Then, if an activity is in
 * the foreground, it posts a delayed agreement check. When a device goes offline, its sync status,
 * attachment and sync timer are cleared, listeners receive the new online list and offline items
 * are deleted. Registration, unregistration and update events are ignored.
 */
package com.hihonor.collectcenter.device;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityLifecycleListener;
import unnamed.CollectCenterUtils;
import unnamed.DeviceStateListener;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.ReportHelper;

class DistributedFilesManager$1 implements DeviceStateListener {
    final /* synthetic */ DistributedFilesManager this$0;

    public DistributedFilesManager$1(DistributedFilesManager this$0) {
        this.this$0 = this$0;
    }

    /**
     * Runs on the message handler after the random delay, so it checks again whether the device is
     * online, since it may have dropped during the wait.
     */
    private void startAgreementIfNeeded(DeviceInfo deviceInfo) {
        if (!this.this$0.mDeviceManager.isDeviceOnline(deviceInfo)) {
            Logger.info(DistributedFilesManager.TAG, "onDeviceOnline device offline");
            return;
        }
        if (this.this$0.isRequestSync(deviceInfo)) {
            Logger.info(DistributedFilesManager.TAG, "onDeviceOnline: begin agreement");
            // The sync timer for this udid is closed before the agreement timer starts and task
            // 2101 is sent with both flags false.
            this.this$0.closeSyncTimer(deviceInfo.getUdidId());
            this.this$0.beginAgreementTimer(deviceInfo.getUdidId());
            this.this$0.sendAgreementTask(deviceInfo, 2101, false, false);
        } else {
            Logger.info(DistributedFilesManager.TAG, "onDeviceOnline no need sync");
        }
    }

    @Override
    public void onDeviceOnline(String networkId, String udidHash) {
        Logger.debug(DistributedFilesManager.TAG, "onDeviceOnline");
        // Any user ID other than 0 returns here, before the device manager hears about the node.
        if (CollectCenterUtils.getCurrentUserId() != 0) {
            Logger.info(DistributedFilesManager.TAG, "current user is not admin user, no need to sync");
            return;
        }
        // The node is recorded before the lookup below; a null lookup ends handling with nothing
        // else done.
        this.this$0.mDeviceManager.onDeviceOnline(networkId);
        DeviceInfo deviceInfo = this.this$0.mDeviceManager.getDeviceInfoByNodeId(networkId);
        if (deviceInfo == null) {
            Logger.info(DistributedFilesManager.TAG, "onDeviceOnline device info is null");
            return;
        }
        // The property observer is registered even for devices that then fail the support check.
        this.this$0.mDeviceManager.registerDevicePropertyObserver(deviceInfo);
        if (!this.this$0.mDeviceManager.isSupportCollectCenter(deviceInfo)) {
            Logger.info(DistributedFilesManager.TAG, "onDeviceOnline device not support");
            return;
        }
        this.this$0.mFileAttachManager.initFileOcean();
        // Each listener gets the online supported-device list, fetched anew for every listener.
        Iterator it = this.this$0.listenerList.iterator();
        while (it.hasNext()) {
            ((DistributedFilesManager.DistributedListener) it.next()).onDeviceListChange(this.this$0.mDeviceManager.getOnlineSupportCCDeviceList());
        }
        List<DeviceInfo> supportDeviceList = this.this$0.mDeviceManager.getOnlineSupportCCDeviceList();
        // Report code 6 carries the count only when at least one supported device is online.
        if (supportDeviceList != null && supportDeviceList.size() > 0) {
            ReportHelper.reportDistributedSync(6, supportDeviceList.size(), 0L);
        }
        this.this$0.beginSync(deviceInfo, false, 102);
        this.this$0.mFileAttachManager.updateAttachStatus(1, deviceInfo);
        // Without a foreground activity, no overtime task or agreement is scheduled and only a
        // debug line is logged.
        if (ActivityLifecycleListener.getInstance().hasForegroundActivities()) {
            this.this$0.setOnlineOvertimeTask(deviceInfo.getUdidId());
            // randomized delay of 3000-5999 ms before starting the agreement
            int times = new SecureRandom().nextInt(3000) + 3000;
            LogHelper.infoWithValue(times, "syncWorkSpaceToDevice delay:", DistributedFilesManager.TAG);
            this.this$0.mMessageHandler.postDelayed(() -> startAgreementIfNeeded(deviceInfo), (long) times);
            return;
        }
        Logger.debug(DistributedFilesManager.TAG, "onDeviceOnline no foreground activity");
    }

    @Override
    public void onDeviceOffline(String networkId, String udidHash) {
        Logger.debug(DistributedFilesManager.TAG, "onDeviceOffline");
        // The lookup comes before the device manager's offline handling, so the udid-keyed state
        // below can still be found and cleared.
        DeviceInfo removedDevice = this.this$0.mDeviceManager.getDeviceInfoByNodeId(networkId);
        if (removedDevice != null) {
            this.this$0.mSyncStatusMap.remove(removedDevice.getUdidId());
            this.this$0.mFileAttachManager.removeAttach(removedDevice.getUdidId());
            this.this$0.closeSyncTimer(removedDevice.getUdidId());
        }
        this.this$0.mDeviceManager.unRegisterDevicePropertyObserver(removedDevice);
        this.this$0.mDeviceManager.onDeviceOffline(networkId);
        List<DeviceInfo> onlineDeviceInfoList = this.this$0.mDeviceManager.getOnlineDeviceInfoList();
        if (onlineDeviceInfoList == null || onlineDeviceInfoList.size() < 0) {
            this.this$0.deleteOfflineItems();
            return;
        }
        // Unlike the online path, listeners here get the full online list, not only supported
        // devices.
        ReportHelper.reportDistributedSync(7, onlineDeviceInfoList.size(), 0L);
        Iterator it = this.this$0.listenerList.iterator();
        while (it.hasNext()) {
            ((DistributedFilesManager.DistributedListener) it.next()).onDeviceListChange(this.this$0.mDeviceManager.getOnlineDeviceInfoList());
        }
        // Offline items are deleted on both exit paths of this method.
        this.this$0.deleteOfflineItems();
    }

    /**
     * Registration, unregistration and update events need no action here.
     */
    @Override
    public void onDeviceRegistered(String nodeId, String udidHash) {
    }

    @Override
    public void onDeviceUnregistered(String nodeId, String udidHash) {
    }

    @Override
    public void onDeviceUpdated(String nodeId, String udidHash) {
    }
}
