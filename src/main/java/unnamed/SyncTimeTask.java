package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.devicemanager.ErrorCode;

/**
 * Tells the device manager service how long a device may stay silent before it counts as offline
 * (DeviceManagerClient.setLastSyncTime), sent as a bundle exchange as DeviceQueryTask sends its
 * queries.
 */
public final class SyncTimeTask implements RemoteAction {
    public final DeviceManagerClient deviceManagerClient;
    public final String deviceId;
    public final long syncTime;

    public SyncTimeTask(DeviceManagerClient client, String deviceId, long syncTime) {
        this.deviceManagerClient = client;
        this.deviceId = deviceId;
        this.syncTime = syncTime;
    }

    @Override
    public void run() throws RemoteException, DeviceServiceException {
        if (deviceManagerClient.service == null) {
            throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
        }
        Bundle bundle = new Bundle();
        Bundle args = new Bundle();
        args.putString("nodeId", deviceId);
        args.putLong("syncTime", syncTime);
        bundle.putBundle("setLastSyncTimeKey", args);
        ((DeviceManagerProxy) deviceManagerClient.service).exchangeBundle(bundle);
    }
}
