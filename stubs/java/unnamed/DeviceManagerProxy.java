/*
 * Each call goes straight to the Java methods of the DeviceManagerService running in this process,
 * found through queryLocalInterface, and is not marshalled through remote.transact as a generated
 * AIDL binder proxy would do. When the binder is null or belongs to any other service, every call
 * throws a RemoteException instead of reaching a remote process.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.devicemanager.device.AccountLogoutRequest;
import com.hihonor.devicemanager.device.CharacteristicReadRequest;
import com.hihonor.devicemanager.device.CharacteristicWriteRequest;
import com.hihonor.devicemanager.device.DeviceControlRequest;
import com.hihonor.devicemanager.device.DeviceCreateRequest;
import com.hihonor.devicemanager.device.DeviceDeleteRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceRefreshRequest;
import com.hihonor.devicemanager.device.DeviceUnwatchRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.device.DeviceWakeUpRequest;
import com.hihonor.devicemanager.device.DeviceWatchRequest;
import com.hihonor.devicemanager.device.EventGetRequest;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.devicemanager.device.PropertySubRequest;
import com.hihonor.devicemanager.device.PropertyUnsubRequest;
import com.hihonor.devicemanager.device.ProxyRegisterRequest;
import com.hihonor.devicemanager.device.ReportSubDevTypeRequest;
import com.hihonor.devicemanager.device.VerifyDeviceRequest;
import com.hihonor.devicemanager.ota.OtaControlRequest;

/**
 * Stand-in for the binder proxy to the system's device manager service (the device-manager SDK's
 * client side; outside code that no registry serves). That service is part of the device: where a
 * run or a test binds the in-process stand-in (DeviceManagerService), each call is handed to it;
 * any other binder is refused with a RemoteException, as a dead binder would answer.
 */
public final class DeviceManagerProxy implements IDeviceManager {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /** Bundle-keyed requests (service version, usability, queries); the reply is written back into the bundle. */
    public void exchangeBundle(Bundle bundle) throws RemoteException {
        ((DeviceManagerService) service("exchangeBundle")).exchangeBundle(bundle);
    }

    @Override
    public void createDevice(DeviceCreateRequest request) throws RemoteException {
        service("createDevice").createDevice(request);
    }

    @Override
    public void proxyRegisterDevice(ProxyRegisterRequest request) throws RemoteException {
        service("proxyRegisterDevice").proxyRegisterDevice(request);
    }

    @Override
    public void proxyUnregisterDevice(ProxyRegisterRequest request) throws RemoteException {
        service("proxyUnregisterDevice").proxyUnregisterDevice(request);
    }

    @Override
    public void updateDevice(DeviceUpdateRequest request) throws RemoteException {
        service("updateDevice").updateDevice(request);
    }

    @Override
    public void reportSubDevType(ReportSubDevTypeRequest data) throws RemoteException {
        service("reportSubDevType").reportSubDevType(data);
    }

    @Override
    public void refreshDevice(DeviceRefreshRequest request) throws RemoteException {
        service("refreshDevice").refreshDevice(request);
    }

    @Override
    public void controlDevice(DeviceControlRequest data) throws RemoteException {
        service("controlDevice").controlDevice(data);
    }

    @Override
    public void readCharacteristic(CharacteristicReadRequest request) throws RemoteException {
        service("readCharacteristic").readCharacteristic(request);
    }

    @Override
    public void writeCharacteristic(CharacteristicWriteRequest request) throws RemoteException {
        service("writeCharacteristic").writeCharacteristic(request);
    }

    @Override
    public void verifyDevice(VerifyDeviceRequest request) throws RemoteException {
        service("verifyDevice").verifyDevice(request);
    }

    @Override
    public void wakeUpDevice(DeviceWakeUpRequest request) throws RemoteException {
        service("wakeUpDevice").wakeUpDevice(request);
    }

    @Override
    public void watchDevice(DeviceWatchRequest request) throws RemoteException {
        service("watchDevice").watchDevice(request);
    }

    @Override
    public void unwatchDevice(DeviceUnwatchRequest request) throws RemoteException {
        service("unwatchDevice").unwatchDevice(request);
    }

    @Override
    public void deleteDevice(DeviceDeleteRequest request) throws RemoteException {
        service("deleteDevice").deleteDevice(request);
    }

    @Override
    public void accountLogout(AccountLogoutRequest request) throws RemoteException {
        service("accountLogout").accountLogout(request);
    }

    @Override
    public void getProperties(PropertyGetRequest request) throws RemoteException {
        service("getProperties").getProperties(request);
    }

    @Override
    public void getEvents(EventGetRequest request) throws RemoteException {
        service("getEvents").getEvents(request);
    }

    @Override
    public void subscriblePropertyMsgHandle(PropertySubRequest request) throws RemoteException {
        service("subscriblePropertyMsgHandle").subscriblePropertyMsgHandle(request);
    }

    @Override
    public void unsubscriblePropertyMsgHandle(PropertyUnsubRequest request) throws RemoteException {
        service("unsubscriblePropertyMsgHandle").unsubscriblePropertyMsgHandle(request);
    }

    @Override
    public void doOtaControl(OtaControlRequest request) throws RemoteException {
        service("doOtaControl").doOtaControl(request);
    }

    @Override
    public void setDeviceNickName(DeviceNameUpdateRequest request) throws RemoteException {
        service("setDeviceNickName").setDeviceNickName(request);
    }

    /**
     * The service behind the binder: the device-manager stand-in when it runs in this process (it
     * answers queryLocalInterface, as a same-process binder does); otherwise the call is refused.
     */
    private IDeviceManager service(String call) throws RemoteException {
        IInterface service = remote == null ? null : remote.queryLocalInterface(DeviceManagerService.DESCRIPTOR);
        if (service instanceof DeviceManagerService) {
            return (IDeviceManager) service;
        }
        throw refused(call);
    }

    private static RemoteException refused(String call) {
        DmLog.warn("DevMgrProxy", call + ": device manager service not available");
        return new RemoteException("device manager service not available");
    }
}
