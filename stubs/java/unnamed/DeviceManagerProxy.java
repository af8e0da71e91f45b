package unnamed;

import android.os.Bundle;
import android.os.IBinder;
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
 * client side; outside code that no registry serves). That service is part of the device and is not
 * on this machine, so no binder to it ever connects; a call that reaches this proxy anyway is
 * logged and refused with a RemoteException, as a dead binder would answer.
 */
public final class DeviceManagerProxy implements IDeviceManager {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /** Bundle-keyed requests (service version, usability, queries); the reply would be written back into the bundle. */
    public void exchangeBundle(Bundle bundle) throws RemoteException {
        throw refused("exchangeBundle");
    }

    @Override
    public void createDevice(DeviceCreateRequest request) throws RemoteException {
        throw refused("createDevice");
    }

    @Override
    public void proxyRegisterDevice(ProxyRegisterRequest request) throws RemoteException {
        throw refused("proxyRegisterDevice");
    }

    @Override
    public void proxyUnregisterDevice(ProxyRegisterRequest request) throws RemoteException {
        throw refused("proxyUnregisterDevice");
    }

    @Override
    public void updateDevice(DeviceUpdateRequest request) throws RemoteException {
        throw refused("updateDevice");
    }

    @Override
    public void reportSubDevType(ReportSubDevTypeRequest data) throws RemoteException {
        throw refused("reportSubDevType");
    }

    @Override
    public void refreshDevice(DeviceRefreshRequest request) throws RemoteException {
        throw refused("refreshDevice");
    }

    @Override
    public void controlDevice(DeviceControlRequest data) throws RemoteException {
        throw refused("controlDevice");
    }

    @Override
    public void readCharacteristic(CharacteristicReadRequest request) throws RemoteException {
        throw refused("readCharacteristic");
    }

    @Override
    public void writeCharacteristic(CharacteristicWriteRequest request) throws RemoteException {
        throw refused("writeCharacteristic");
    }

    @Override
    public void verifyDevice(VerifyDeviceRequest request) throws RemoteException {
        throw refused("verifyDevice");
    }

    @Override
    public void wakeUpDevice(DeviceWakeUpRequest request) throws RemoteException {
        throw refused("wakeUpDevice");
    }

    @Override
    public void watchDevice(DeviceWatchRequest request) throws RemoteException {
        throw refused("watchDevice");
    }

    @Override
    public void unwatchDevice(DeviceUnwatchRequest request) throws RemoteException {
        throw refused("unwatchDevice");
    }

    @Override
    public void deleteDevice(DeviceDeleteRequest request) throws RemoteException {
        throw refused("deleteDevice");
    }

    @Override
    public void accountLogout(AccountLogoutRequest request) throws RemoteException {
        throw refused("accountLogout");
    }

    @Override
    public void getProperties(PropertyGetRequest request) throws RemoteException {
        throw refused("getProperties");
    }

    @Override
    public void getEvents(EventGetRequest request) throws RemoteException {
        throw refused("getEvents");
    }

    @Override
    public void subscriblePropertyMsgHandle(PropertySubRequest request) throws RemoteException {
        throw refused("subscriblePropertyMsgHandle");
    }

    @Override
    public void unsubscriblePropertyMsgHandle(PropertyUnsubRequest request) throws RemoteException {
        throw refused("unsubscriblePropertyMsgHandle");
    }

    @Override
    public void doOtaControl(OtaControlRequest request) throws RemoteException {
        throw refused("doOtaControl");
    }

    @Override
    public void setDeviceNickName(DeviceNameUpdateRequest request) throws RemoteException {
        throw refused("setDeviceNickName");
    }

    private static RemoteException refused(String call) {
        DmLog.warn("DevMgrProxy", call + ": device manager service not available");
        return new RemoteException("device manager service not available");
    }
}
