/*
 * Runs one of two background jobs for a FullScreenController, chosen by mode. Mode 0 goes ahead
 * only when traffic is authorized and permission is held. It then sets the distributed-file
 * property, refreshes online devices and records whether any supported device is online. Last, it
 * shows all online items. Any other mode retries failed file attaches and failed syncs. Both jobs
 * do nothing when the controller has no context.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.util.List;

public final class DeviceSyncTask implements Runnable {

    public final FullScreenController controller;
    public final int mode;

    public DeviceSyncTask(FullScreenController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = controller.getContext();
                if (context != null) {
                    boolean trafficAuthority = CollectCenterUtils.isTrafficAuthorized(context);
                    boolean interceptFlag = PermissionUtils.hasPermission(context);
                    // If either check fails, nothing runs and hasOnlineSupportDevices keeps its
                    // previous value.
                    if (trafficAuthority && interceptFlag) {
                        DistributedFilesManager.getInstance(context).setProperty();
                        ProfileDeviceManager.getInstance(context).refreshOnlineDevices();
                        List<DeviceInfo> onlineSupportDeviceList =
                                ProfileDeviceManager.getInstance(context).getOnlineSupportCCDeviceList();
                        // A null or empty list sets the flag to false, so a failed lookup reads
                        // the same as having no devices.
                        controller.hasOnlineSupportDevices =
                                onlineSupportDeviceList != null && onlineSupportDeviceList.size() > 0;
                        // This runs after the flag is stored, so the flag is already up to date
                        // when the items are shown.
                        DistributedFilesManager.getInstance(context).showAllOnlineItems();
                    }
                }
                return;
            // Every mode other than 0 lands here, not just 1.
            default:
                Context context2 = controller.getContext();
                if (context2 != null) {
                    Logger4.info("FullScreenController", "onResume retryAttachFailed and retrySyncFailed");
                    FileAttachManager.getInstance().retryAttachFailed();
                    DistributedFilesManager.getInstance(context2).retrySyncFailed(101);
                }
                return;
        }
    }
}
