/*
 * Handles the binding to the device-manager service. On connect it pushes the local sync switch,
 * marks the manager connected, registers the device observer and rebuilds the online-device cache,
 * all on the calling thread. It then hands per-device property registration and file-sync work to
 * a TaskExecutor thread. A disconnect is only logged.
 */
package com.hihonor.collectcenter.device;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.CollectCenterUtils;
import unnamed.ConnectionListener;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.TaskExecutor;

class DeviceConnectListener implements ConnectionListener {
    /**
     * Shared manager whose cache, context and connected flag this listener reads and drives.
     */
    final ProfileDeviceManager profileManager;

    public DeviceConnectListener(ProfileDeviceManager profileManager) {
        this.profileManager = profileManager;
    }

    /**
     * Runs after onConnect's refreshOnlineDevices, so the online and supported lists it reads are
     * already rebuilt.
     */
    private void runOnConnectTasks() {
        for (DeviceInfo deviceInfo : profileManager.mOnlineDeviceList) {
            profileManager.registerDevicePropertyObserver(deviceInfo);
        }

        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        // The workspace sync is skipped only when isNotClipboardCollect is true and isStartHandled
        // is false; any other combination syncs.
        if (!application.isNotClipboardCollect
                || application.isStartHandled) {
            DistributedFilesManager.getInstance(profileManager.mContext).syncWorkSpace();
        }
        DistributedFilesManager.getInstance(profileManager.mContext).notifyDeviceChange();
        DistributedFilesManager.getInstance(profileManager.mContext).showAllOnlineItems();
        // canSyncData is read twice, so the two branches can see different answers if it changes
        // in between.
        if (!CollectCenterUtils.canSyncData()) {
            DistributedFilesManager.getInstance(profileManager.mContext).initDeleteSwitchCloseData();
        }

        if (CollectCenterUtils.canSyncData() && profileManager.hasSupportCCDevice()) {
            FileAttachManager.getInstance().initFileOcean();
        }
    }

    @Override
    public void onConnect() {
        Logger4.debug(ProfileDeviceManager.TAG, "connectDevice_HiConnect onConnect");
        ProfileDeviceManager.getInstance(profileManager.mContext).setProperty();
        profileManager.isDeviceManagerConnected = true;
        profileManager.registerDeviceObserver();
        // Must come before the task is submitted, because runOnConnectTasks walks the list this
        // call fills.
        profileManager.refreshOnlineDevices();
        DistributedFilesManager.getInstance(profileManager.mContext).setProperty();
        TaskExecutor.getInstance().execute(this::runOnConnectTasks);
        // The count is read right after the refresh, while the submitted task may still be
        // running.
        ReportHelper.reportDistributedSync(6, profileManager.mOnlineDeviceList.size(), 0L);
    }

    @Override
    public void onDisconnect() {
        Logger4.debug(ProfileDeviceManager.TAG, "connectDevice_HiConnect onDisconnect");
    }
}
