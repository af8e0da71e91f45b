/*
 * Packs several calls on a DeviceManagerClient into one class, and the kind chosen at construction
 * selects the branch in both get and run. get either fetches a Device over Binder or reports
 * whether the client holds a service. run either forwards an account logout or tears down
 * observers and OTA updaters.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.ErrorCode;

public final class DeviceManagerCall implements RemoteAction, ReadAction {

    public final int kind;
    public final DeviceManagerClient owner;

    public DeviceManagerCall(DeviceManagerClient deviceManagerClient, int i) {
        this.kind = i;
        this.owner = deviceManagerClient;
    }

    @Override
    public Object get() throws RemoteException, DeviceServiceException {
        boolean z = false;
        DeviceManagerClient deviceManagerClient = this.owner;
        switch (this.kind) {
            case 1:
                if (deviceManagerClient.service != null) {
                    DeviceManagerProxy deviceManagerProxy = (DeviceManagerProxy) deviceManagerClient.service;
                    // Both parcels come from the shared pool and are recycled in finally, even
                    // when transact or readException throws.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    Device createFromParcel = null;
                    try {
                        obtain.writeInterfaceToken("com.hihonor.devicemanager.device.IDeviceManager");
                        // Flags 0 makes this a blocking two-way call; readException rethrows any
                        // exception the remote side wrote into the reply.
                        deviceManagerProxy.remote.transact(13, obtain, obtain2, 0);
                        obtain2.readException();
                        // A nonzero int marks a Device that follows in the reply; zero yields a
                        // null result.
                        if (obtain2.readInt() != 0) {
                            createFromParcel = Device.CREATOR.createFromParcel(obtain2);
                        }
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    if (createFromParcel != null) {
                        // The returned Device gets a back-reference to the client that fetched it.
                        createFromParcel.manager = deviceManagerClient;
                    }
                    return createFromParcel;
                }
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            // Kind 2 (version exchange) is built only by BackgroundTask6Unreached; its body stands
            // in DeviceManagerCallUnreached.
            default:
                if (deviceManagerClient.service != null) {
                    z = true;
                }
                // Returns true only when a service is connected; this branch does not throw.
                return Boolean.valueOf(z);
        }
    }

    @Override
    public void run() throws RemoteException, DeviceServiceException {
        switch (this.kind) {
            case 0:
                DeviceManagerClient.bridgeAccountLogout(this.owner);
                break;
            default:
                DeviceManagerClient deviceManagerClient = this.owner;
                // The executor is cleared before the registry is stopped with the current proxy,
                // and then every OTA updater is dropped.
                deviceManagerClient.deviceObserverRegistry.setExecutorService(null);
                deviceManagerClient.deviceObserverRegistry.stop((DeviceManagerProxy) deviceManagerClient.service);
                OtaFactory otaFactory = deviceManagerClient.otaFactory;
                DmLog.info("OTAFactory", "clearOtaUpdaters");
                otaFactory.updaters.clear();
                break;
        }
    }
}
