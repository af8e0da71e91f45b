/*
 * Performs one read against a connected device manager service, chosen by mode: 0 fetches a shape
 * feature as an int, and any other mode fetches a DeviceFeature. Both build a request bundle
 * holding nodeId and cloudIdDataKey under a mode-specific key. They pass it to the proxy's
 * exchangeBundle and read the answer back from the same bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.devicemanager.DeviceFeature;
import com.hihonor.devicemanager.ErrorCode;

public final class DeviceFeatureTask implements ReadAction {
    public final DeviceManagerClient deviceManagerClient;
    public final String nodeId;
    public final String cloudIdDataKey;
    public final int mode;

    public DeviceFeatureTask(DeviceManagerClient client, String nodeId, String cloudIdDataKey, int mode) {
        this.mode = mode;
        this.deviceManagerClient = client;
        this.nodeId = nodeId;
        this.cloudIdDataKey = cloudIdDataKey;
    }

    @Override
    public final Object get() throws RemoteException, DeviceServiceException {
        switch (mode) {
            case 0: {
                // A null service means no connection, so the task fails with SERVICE_NOT_CONNECT
                // before any bundle is built.
                if (deviceManagerClient.service == null) {
                    throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
                }
                Bundle bundle = new Bundle();
                // The client's class loader is set so that values read back from this bundle can
                // be unmarshalled.
                bundle.setClassLoader(deviceManagerClient.getClass().getClassLoader());
                Bundle bundle2 = new Bundle();
                bundle2.putString("nodeId", nodeId);
                bundle2.putString("cloudIdDataKey", cloudIdDataKey);
                bundle.putBundle("getShapeFeatureKey", bundle2);
                ((DeviceManagerProxy) deviceManagerClient.service).exchangeBundle(bundle);
                // If the service wrote no value, getInt yields 0.
                return bundle.getInt("getShapeFeatureValue");
            }
            default: {
                if (deviceManagerClient.service == null) {
                    throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
                }
                Bundle bundle = new Bundle();
                bundle.setClassLoader(deviceManagerClient.getClass().getClassLoader());
                Bundle bundle2 = new Bundle();
                bundle2.putString("nodeId", nodeId);
                bundle2.putString("cloudIdDataKey", cloudIdDataKey);
                bundle.putBundle("getDeviceFeatureKey", bundle2);
                ((DeviceManagerProxy) deviceManagerClient.service).exchangeBundle(bundle);
                DeviceFeature deviceFeature = (DeviceFeature) bundle.getParcelable("getDeviceFeatureValue");
                // A missing parcelable maps to DeviceFeature.NONE, so this branch never returns
                // null.
                if (deviceFeature == null) {
                    return DeviceFeature.NONE;
                }
                return deviceFeature;
            }
        }
    }
}
