/*
 * A single Parcelable.Creator that serves thirty types, selected by the kind fixed at
 * construction. Kinds 0 to 28 each rebuild one class, and any other kind rebuilds a DeviceRole.
 * createFromParcel reads fields in exactly the order they were written. Reordering, adding or
 * dropping a read without the same change on the write side misaligns every later read in that
 * object. newArray uses the same kind numbering, so the two switches must stay in step. Several
 * enum branches map an out-of-range ordinal to a fallback constant instead of throwing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.hihonor.ddmp.file.entity.CreateFileInfo;
import com.hihonor.ddmp.file.entity.DetachVolumeInfo;
import com.hihonor.devicemanager.Action;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceFeature;
import com.hihonor.devicemanager.DeviceProductType;
import com.hihonor.devicemanager.DeviceRole;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.OnlineStatus;
import com.hihonor.devicemanager.SecurityLevel;
import com.hihonor.devicemanager.client.DeviceManagerStatus;
import com.hihonor.devicemanager.device.DeviceControlRequest;
import com.hihonor.devicemanager.device.DeviceDeleteRequest;
import com.hihonor.devicemanager.device.DeviceGetRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceRefreshRequest;
import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.devicemanager.notification.DeviceChangedInfo;
import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;
import com.hihonor.hwddmp.deviceinfo.ConnectInformation;
import com.hihonor.hwddmp.deviceinfo.ConnectResult;
import com.hihonor.hwddmp.deviceinfo.DeviceConnectInfo;
import com.hihonor.hwddmp.deviceinfo.DeviceFilter;
import com.hihonor.hwddmp.deviceinfo.DeviceInfoExternal;
import com.hihonor.hwddmp.deviceinfo.DeviceInfoExternalList;
import com.hihonor.hwddmp.deviceinfo.DeviceInfoForWakeUp;
import com.hihonor.hwddmp.deviceinfo.DeviceInfoST;
import com.hihonor.hwddmp.deviceinfo.DeviceInfoType;
import com.hihonor.hwddmp.discover.ConnectAddr;
import com.hihonor.hwddmp.discover.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParcelFactory implements Parcelable.Creator {
    /**
     * Selects the type that both methods build. Any value outside 0 to 28 lands in the DeviceRole
     * branch.
     */
    public final int kind;

    public ParcelFactory(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                ConnectInformation information = new ConnectInformation();
                int typeIndex = parcel.readInt();
                // Out-of-range values fall back to the last type (4)
                if (typeIndex < IntEnums.ordinals(4).length) {
                    information.a = IntEnums.ordinals(4)[typeIndex];
                } else {
                    information.a = 4;
                }
                // The three strings that follow the type are read in fixed order into b, c and d.
                information.b = parcel.readString();
                information.c = parcel.readString();
                information.d = parcel.readString();
                return information;
            }
            case 1: {
                ConnectResult result = new ConnectResult();
                result.b = null;
                result.a = parcel.readString();
                // readTypedList fills the list passed in, so b must hold a fresh list before the
                // call. Each element is built by DeviceConnectInfo.CREATOR.
                result.b = new ArrayList<>();
                parcel.readTypedList(result.b, DeviceConnectInfo.CREATOR);
                return result;
            }
            case 2:
                return new CreateFileInfo(parcel);
            case 3: {
                DataBuffer buffer = new DataBuffer();
                // These defaults are all overwritten by the reads below. The bundles are read with
                // DataBuffer's class loader so that classes stored inside them can be resolved.
                buffer.type = 1;
                buffer.bundle = null;
                buffer.extraBundle = null;
                buffer.type = parcel.readInt();
                buffer.name = parcel.readString();
                buffer.bundle = parcel.readBundle(DataBuffer.class.getClassLoader());
                buffer.extraBundle = parcel.readBundle(DataBuffer.class.getClassLoader());
                return buffer;
            }
            case 4:
                // Only one long is stored, and the validator is rebuilt from it through its
                // factory method instead of a constructor.
                return DateValidatorPointBackward.before(parcel.readLong());
            case 5:
                // This mirrors case 4, but the single long is passed to the forward-validator
                // factory.
                return DateValidatorPointForward.from(parcel.readLong());
            case 6: {
                DetachVolumeInfo volumeInfo = new DetachVolumeInfo();
                volumeInfo.key = parcel.readString();
                volumeInfo.packageName = parcel.readString();
                return volumeInfo;
            }
            case 7: {
                Device device = new Device();
                device.nodeId = parcel.readString();
                device.cloudId = parcel.readString();
                device.devType = parcel.readInt();
                device.prodId = parcel.readString();
                device.deviceName = parcel.readString();
                // Nested parcelables and the list are read with Device's class loader. The string,
                // int and parcelable reads interleave, so each read must match the write order
                // exactly.
                device.productType = (DeviceProductType) parcel.readParcelable(Device.class.getClassLoader());
                device.onlineTypes = parcel.readArrayList(Device.class.getClassLoader());
                device.onlineStatus = (OnlineStatus) parcel.readParcelable(Device.class.getClassLoader());
                device.blePairInfo = parcel.readString();
                device.securityLevel = (SecurityLevel) parcel.readParcelable(Device.class.getClassLoader());
                device.partnerId = parcel.readString();
                return device;
            }
            case 8: {
                DeviceChangeNotification notification = new DeviceChangeNotification<>();
                notification.a = parcel.readString();
                notification.b = parcel.readString();
                notification.c = (DeviceChangeNotification.DeviceChangeType) parcel.readParcelable(DeviceChangeNotification.class.getClassLoader());
                // d is read as an untyped parcelable, so its class is whatever was written. The
                // generic parameter of the notification does not constrain it.
                notification.d = parcel.readParcelable(DeviceChangeNotification.class.getClassLoader());
                notification.e = parcel.readInt();
                return notification;
            }
            case 9:
                return new DeviceChangedInfo<>(parcel);
            case 10: {
                DeviceConnectInfo connectInfo = new DeviceConnectInfo();
                // The two ints sit first and fifth, with strings between them, so any change to
                // the write side has to keep this exact sequence.
                connectInfo.a = parcel.readInt();
                connectInfo.b = parcel.readString();
                connectInfo.c = parcel.readString();
                connectInfo.d = parcel.readString();
                connectInfo.e = parcel.readInt();
                connectInfo.f = parcel.readString();
                return connectInfo;
            }
            case 11: {
                DeviceControlRequest controlRequest = new DeviceControlRequest();
                controlRequest.deviceId = parcel.readString();
                controlRequest.params = new HashMap();
                // readMap fills the HashMap created just above, and its entries are resolved with
                // Action's class loader.
                parcel.readMap(controlRequest.params, Action.class.getClassLoader());
                controlRequest.command = parcel.readString();
                return controlRequest;
            }
            case 12: {
                DeviceDeleteRequest deleteRequest = new DeviceDeleteRequest();
                ArrayList ids = new ArrayList<>();
                deleteRequest.deviceIds = ids;
                // This branch tolerates a null parcel. It then returns a request with an empty
                // deviceIds list and every other field left at its default.
                if (parcel != null) {
                    deleteRequest.deviceId = parcel.readString();
                    parcel.readList(ids, String.class.getClassLoader());
                    deleteRequest.token = parcel.readStrongBinder();
                    // mode is stored as a single byte, read after the binder token.
                    deleteRequest.mode = parcel.readByte();
                }
                return deleteRequest;
            }
            case 13: {
                int featureIndex = parcel.readInt();
                DeviceFeature[] features = DeviceFeature.values();
                // Both bounds are checked. For example, -1 and values().length both produce
                // DeviceFeature.NONE.
                return featureIndex >= 0 && featureIndex < features.length ? features[featureIndex] : DeviceFeature.NONE;
            }
            case 14: {
                DeviceFilter filter = new DeviceFilter();
                // The array length is written as an int ahead of the bytes. The array is allocated
                // to that length first so that readByteArray can fill it in place.
                filter.a = new byte[parcel.readInt()];
                parcel.readByteArray(filter.a);
                return filter;
            }
            case 15: {
                DeviceGetRequest getRequest = new DeviceGetRequest();
                getRequest.filter = (com.hihonor.devicemanager.DeviceFilter) parcel.readParcelable(com.hihonor.devicemanager.DeviceFilter.class.getClassLoader());
                getRequest.sessionId = parcel.readString();
                getRequest.callerPackage = parcel.readString();
                return getRequest;
            }
            case 16: {
                DeviceInfo discoveredInfo = new DeviceInfo();
                discoveredInfo.a = parcel.readString();
                discoveredInfo.b = parcel.readString();
                int typeCode = parcel.readInt();
                // -1 marks an absent type and leaves c unset. Otherwise only the low byte is kept,
                // so 0x1A3 becomes 0xA3 before the lookup.
                if (typeCode != -1) {
                    discoveredInfo.c = DeviceTypeCode.fromByte((byte) (typeCode & 0xff));
                }
                discoveredInfo.d = parcel.readString();
                // Each list is created only if it is still null, so readList appends into whatever
                // list the new object already holds.
                if (discoveredInfo.e == null) {
                    discoveredInfo.e = new ArrayList<>();
                }
                parcel.readList(discoveredInfo.e, ConnectAddr.class.getClassLoader());
                if (discoveredInfo.f == null) {
                    discoveredInfo.f = new ArrayList<>();
                }
                parcel.readList(discoveredInfo.f, DeviceInfoKey.class.getClassLoader());
                int entryCount = parcel.readInt();
                // The map is built only when the count is between 1 and the number of keys. A
                // count of 0, a negative count, or a larger count leaves g unset and reads none of
                // the entries.
                if (entryCount > 0 && entryCount <= DeviceInfoKey.values().length) {
                    discoveredInfo.g = new HashMap<>();
                    for (int i = 0; i < entryCount; i++) {
                        int keyIndex = parcel.readInt();
                        byte[] value = parcel.createByteArray();
                        // An entry with an out-of-range key index is still read and then dropped.
                        // This keeps the parcel position aligned for the next entry.
                        if (keyIndex >= 0 && keyIndex < DeviceInfoKey.values().length) {
                            discoveredInfo.g.put(DeviceInfoKey.values()[keyIndex], value);
                        }
                    }
                }
                return discoveredInfo;
            }
            case 17: {
                com.hihonor.hwddmp.trustengine.DeviceInfo trustInfo = new com.hihonor.hwddmp.trustengine.DeviceInfo();
                trustInfo.a = parcel.readString();
                trustInfo.b = parcel.readString();
                trustInfo.c = parcel.readString();
                return trustInfo;
            }
            case 18:
                return new com.hihonor.devicemanager.profileinfo.DeviceInfo(parcel);
            case 19: {
                com.hihonor.honorid.core.data.DeviceInfo accountInfo = new com.hihonor.honorid.core.data.DeviceInfo();
                // frequentlyUsed gets an initial value here and is then overwritten by the last
                // read of this branch.
                accountInfo.frequentlyUsed = "";
                accountInfo.deviceIdType = parcel.readString();
                accountInfo.deviceAliasName = parcel.readString();
                accountInfo.deviceId = parcel.readString();
                accountInfo.terminalType = parcel.readString();
                accountInfo.loginTime = parcel.readString();
                accountInfo.logoutTime = parcel.readString();
                accountInfo.frequentlyUsed = parcel.readString();
                return accountInfo;
            }
            case 20: {
                DeviceInfoExternal external = new DeviceInfoExternal();
                external.a = parcel.readString();
                external.b = parcel.readString();
                external.c = parcel.readString();
                external.d = parcel.readString();
                return external;
            }
            case 21: {
                DeviceInfoExternalList externalList = new DeviceInfoExternalList();
                externalList.a = new ArrayList<>();
                // The list is filled in place, and each element is built by
                // DeviceInfoExternal.CREATOR.
                parcel.readTypedList(externalList.a, DeviceInfoExternal.CREATOR);
                return externalList;
            }
            case 22: {
                DeviceInfoForWakeUp wakeUpInfo = new DeviceInfoForWakeUp();
                wakeUpInfo.a = parcel.readString();
                wakeUpInfo.b = parcel.readString();
                wakeUpInfo.c = parcel.readString();
                return wakeUpInfo;
            }
            case 23: {
                DeviceInfoST infoST = new DeviceInfoST();
                infoST.a = parcel.readString();
                // One string followed by one int is the whole layout of this type.
                infoST.b = parcel.readInt();
                return infoST;
            }
            case 24:
                return DeviceInfoType.values()[parcel.readInt()];
            case 25: {
                int statusIndex = parcel.readInt();
                // Only the upper bound is checked. An ordinal at or beyond the enum size becomes
                // UNKNOWN_ERROR.
                return statusIndex >= DeviceManagerStatus.values().length ? DeviceManagerStatus.UNKNOWN_ERROR : DeviceManagerStatus.values()[statusIndex];
            }
            case 26: {
                DeviceNameUpdateRequest nameRequest = new DeviceNameUpdateRequest();
                nameRequest.deviceId = parcel.readString();
                nameRequest.deviceName = parcel.readString();
                // The error code is a nested parcelable, read last with this request's class
                // loader.
                nameRequest.errorCode = (ErrorCode) parcel.readParcelable(DeviceNameUpdateRequest.class.getClassLoader());
                return nameRequest;
            }
            case 27: {
                int typeIndex = parcel.readInt();
                DeviceProductType[] types = DeviceProductType.values();
                // Both bounds are checked, and anything outside them becomes
                // DeviceProductType.Unknown.
                return typeIndex >= 0 && typeIndex < types.length ? types[typeIndex] : DeviceProductType.Unknown;
            }
            case 28: {
                DeviceRefreshRequest refreshRequest = new DeviceRefreshRequest();
                // The read order is int, callback binder, then two strings, and it must mirror the
                // write side.
                refreshRequest.refreshType = parcel.readInt();
                refreshRequest.callback = parcel.readStrongBinder();
                refreshRequest.deviceId = parcel.readString();
                refreshRequest.requestId = parcel.readString();
                return refreshRequest;
            }
            default: {
                int roleIndex = parcel.readInt();
                // An ordinal at or beyond the DeviceRole count yields DEFAULT_ROLE.
                return roleIndex >= DeviceRole.values().length ? DeviceRole.DEFAULT_ROLE : DeviceRole.values()[roleIndex];
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested length typed for the same kind numbering as
        // createFromParcel. Any kind outside 0 to 28 again falls to DeviceRole.
        switch (this.kind) {
            case 0:
                return new ConnectInformation[size];
            case 1:
                return new ConnectResult[size];
            case 2:
                return new CreateFileInfo[size];
            case 3:
                return new DataBuffer[size];
            case 4:
                return new DateValidatorPointBackward[size];
            case 5:
                return new DateValidatorPointForward[size];
            case 6:
                return new DetachVolumeInfo[size];
            case 7:
                return new Device[size];
            case 8:
                return new DeviceChangeNotification[size];
            case 9:
                return new DeviceChangedInfo[size];
            case 10:
                return new DeviceConnectInfo[size];
            case 11:
                return new DeviceControlRequest[size];
            case 12:
                return new DeviceDeleteRequest[size];
            case 13:
                return new DeviceFeature[size];
            case 14:
                return new DeviceFilter[size];
            case 15:
                return new DeviceGetRequest[size];
            case 16:
                return new DeviceInfo[size];
            case 17:
                return new com.hihonor.hwddmp.trustengine.DeviceInfo[size];
            case 18:
                return new com.hihonor.devicemanager.profileinfo.DeviceInfo[size];
            case 19:
                return new com.hihonor.honorid.core.data.DeviceInfo[size];
            case 20:
                return new DeviceInfoExternal[size];
            case 21:
                return new DeviceInfoExternalList[size];
            case 22:
                return new DeviceInfoForWakeUp[size];
            case 23:
                return new DeviceInfoST[size];
            case 24:
                return new DeviceInfoType[size];
            case 25:
                return new DeviceManagerStatus[size];
            case 26:
                return new DeviceNameUpdateRequest[size];
            case 27:
                return new DeviceProductType[size];
            case 28:
                return new DeviceRefreshRequest[size];
            default:
                return new DeviceRole[size];
        }
    }
}
