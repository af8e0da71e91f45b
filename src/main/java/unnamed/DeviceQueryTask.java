package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.devicemanager.ErrorCode;

/**
 * One query to the device manager service about a device, sent as a bundle exchange as
 * DeviceFeatureTask sends its queries. Mode 0 returns the device name for a cloud id, mode 1 the
 * command encode type of a product id (-1 when unknown), mode 2 the remote device id of a node id.
 */
public final class DeviceQueryTask implements ReadAction {
    public final DeviceManagerClient deviceManagerClient;
    public final String id;
    public final int mode;

    public DeviceQueryTask(DeviceManagerClient client, String id, int mode) {
        this.deviceManagerClient = client;
        this.id = id;
        this.mode = mode;
    }

    @Override
    public Object get() throws RemoteException, DeviceServiceException {
        if (deviceManagerClient.service == null) {
            throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
        }
        String method;
        String argKey;
        switch (mode) {
            case 0:
                method = "getDevNameByCloudId";
                argKey = "cloudId";
                break;
            case 1:
                method = "getCmdEncodeType";
                argKey = "prodId";
                break;
            default:
                method = "getRemoteDeviceId";
                argKey = "nodeId";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.setClassLoader(deviceManagerClient.getClass().getClassLoader());
        Bundle args = new Bundle();
        args.putString(argKey, id);
        bundle.putBundle(method + "Key", args);
        ((DeviceManagerProxy) deviceManagerClient.service).exchangeBundle(bundle);
        if (mode == 1) {
            return bundle.getInt(method + "Value", -1);
        }
        return bundle.getString(method + "Value");
    }
}
