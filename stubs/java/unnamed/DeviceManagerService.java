/*
 * Only the local device, device lists, property reads and the bundle queries return data here; the
 * other requests are accepted and have no effect.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceProductType;
import com.hihonor.devicemanager.OnlineStatus;
import com.hihonor.devicemanager.OnlineType;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.device.AccountLogoutRequest;
import com.hihonor.devicemanager.device.CharacteristicReadRequest;
import com.hihonor.devicemanager.device.CharacteristicWriteRequest;
import com.hihonor.devicemanager.device.DeviceControlRequest;
import com.hihonor.devicemanager.device.DeviceCreateRequest;
import com.hihonor.devicemanager.device.DeviceDeleteRequest;
import com.hihonor.devicemanager.device.DeviceGetRequest;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the system's device manager service (part of the device, not rebuilt). A run or a
 * test binds it where the system service would be bound. It keeps the devices put online in it,
 * this device and the others, each with its udid and the properties of its services, and answers
 * the client from them: this device (transaction 13), the online devices or one by node id
 * (transaction 2), property reads, and the bundle queries (service usable, remote device id,
 * encode type). Watch, subscribe and other requests are taken and send no events.
 */
public final class DeviceManagerService extends Binder implements IDeviceManager {
    public static final String DESCRIPTOR = "com.hihonor.devicemanager.device.IDeviceManager";

    private final Map<String, Entry> devices = new LinkedHashMap<>();
    private String localNodeId;

    private static final class Entry {
        final Device device = new Device();
        String udid;
        final Map<String, Map<String, Object>> services = new LinkedHashMap<>();
    }

    public DeviceManagerService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Puts a device online (a phone reachable over Wi-Fi); isLocal marks this device. */
    public synchronized void putDevice(String nodeId, String udid, String name, boolean isLocal) {
        Entry entry = new Entry();
        entry.device.nodeId = nodeId;
        entry.device.deviceName = name;
        entry.device.prodId = nodeId;
        entry.device.productType = DeviceProductType.Phone;
        entry.device.onlineStatus = OnlineStatus.Online;
        entry.device.onlineTypes.add(OnlineType.WIFI_ONLINE);
        entry.udid = udid;
        devices.put(nodeId, entry);
        setProperty(nodeId, "deviceInfo", "devName", name);
        if (isLocal) {
            localNodeId = nodeId;
        }
    }

    public synchronized void setProperty(String nodeId, String serviceId, String propertyId, Object value) {
        Entry entry = devices.get(nodeId);
        if (entry != null) {
            entry.services.computeIfAbsent(serviceId, key -> new LinkedHashMap<>()).put(propertyId, value);
        }
    }

    private static Property newProperty(String propertyId, Object value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(propertyId);
            parcel.writeValue(value);
            parcel.setDataPosition(0);
            return new Property(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 13) {
            data.enforceInterface(DESCRIPTOR);
            Device local;
            synchronized (this) {
                Entry entry = localNodeId == null ? null : devices.get(localNodeId);
                local = entry == null ? null : entry.device;
            }
            reply.writeNoException();
            if (local == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                local.writeToParcel(reply, 0);
            }
            return true;
        }
        if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            DeviceGetRequest request = data.readInt() != 0 ? DeviceGetRequest.CREATOR.createFromParcel(data) : null;
            String nodeId = request == null || request.filter == null ? null : request.filter.filterName;
            List<Device> found = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Entry> entry : devices.entrySet()) {
                    boolean wanted = TextUtils.isEmpty(nodeId) ? !entry.getKey().equals(localNodeId)
                            : entry.getKey().equals(nodeId);
                    if (wanted) {
                        found.add(entry.getValue().device);
                    }
                }
            }
            reply.writeNoException();
            reply.writeTypedList(found);
            return true;
        }
        // Only codes 13 and 2 are answered over the binder. Any other code falls to
        // Binder.onTransact, which returns false for codes it does not know, whereas a generated
        // AIDL stub dispatches every method of its interface. The remaining calls reach this class
        // only through direct Java calls, as DeviceManagerProxy makes them.
        return super.onTransact(code, data, reply, flags);
    }

    /** Bundle-keyed queries: each "<method>Key" bundle is answered under "<method>Value". */
    public synchronized void exchangeBundle(Bundle bundle) {
        if (bundle.containsKey("checkServiceUsableKey")) {
            bundle.putBoolean("checkServiceUsableKey", true);
        }
        Bundle args = bundle.getBundle("getRemoteDeviceIdKey");
        if (args != null) {
            Entry entry = devices.get(args.getString("nodeId"));
            bundle.putString("getRemoteDeviceIdValue", entry == null ? null : entry.udid);
        }
        args = bundle.getBundle("getCmdEncodeTypeKey");
        if (args != null) {
            // 0: a profile device (JSON); -1: the product is not known here.
            boolean known = false;
            for (Entry entry : devices.values()) {
                known |= TextUtils.equals(entry.device.prodId, args.getString("prodId"));
            }
            bundle.putInt("getCmdEncodeTypeValue", known ? 0 : -1);
        }
    }

    @Override
    public synchronized void getProperties(PropertyGetRequest request) {
        Entry entry = devices.get(request.deviceId);
        if (entry == null || request.properties == null) {
            return;
        }
        for (Object key : request.properties.keySet()) {
            Map<String, Object> service = entry.services.get(key);
            if (service == null) {
                continue;
            }
            List<?> names = (List<?>) request.properties.get(key);
            List<Property> properties = new ArrayList<>();
            for (Map.Entry<String, Object> property : service.entrySet()) {
                if (names == null || names.isEmpty() || names.contains(property.getKey())) {
                    properties.add(newProperty(property.getKey(), property.getValue()));
                }
            }
            request.extras.put(key, properties);
        }
    }

    @Override
    public void createDevice(DeviceCreateRequest request) {
    }

    @Override
    public void proxyRegisterDevice(ProxyRegisterRequest request) {
    }

    @Override
    public void proxyUnregisterDevice(ProxyRegisterRequest request) {
    }

    @Override
    public void updateDevice(DeviceUpdateRequest request) {
    }

    @Override
    public void reportSubDevType(ReportSubDevTypeRequest data) {
    }

    @Override
    public void refreshDevice(DeviceRefreshRequest request) {
    }

    @Override
    public void controlDevice(DeviceControlRequest data) {
    }

    @Override
    public void readCharacteristic(CharacteristicReadRequest request) {
    }

    @Override
    public void writeCharacteristic(CharacteristicWriteRequest request) {
    }

    @Override
    public void verifyDevice(VerifyDeviceRequest request) {
    }

    @Override
    public void wakeUpDevice(DeviceWakeUpRequest request) {
    }

    @Override
    public void watchDevice(DeviceWatchRequest request) {
    }

    @Override
    public void unwatchDevice(DeviceUnwatchRequest request) {
    }

    @Override
    public void deleteDevice(DeviceDeleteRequest request) {
    }

    @Override
    public void accountLogout(AccountLogoutRequest request) {
    }

    @Override
    public void getEvents(EventGetRequest request) {
    }

    @Override
    public void subscriblePropertyMsgHandle(PropertySubRequest request) {
    }

    @Override
    public void unsubscriblePropertyMsgHandle(PropertyUnsubRequest request) {
    }

    @Override
    public void doOtaControl(OtaControlRequest request) {
    }

    @Override
    public void setDeviceNickName(DeviceNameUpdateRequest request) {
    }
}
