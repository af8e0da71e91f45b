/*
 * Rebuilds objects from an Android Parcel for many unrelated parcelable types, with one creator
 * instance per type. The integer given to the constructor picks a branch in both createFromParcel
 * and newArray, so codes 0 through 28 each map to one class and any other code falls to the
 * ParcelableMMKV branch. Each branch reads values in a fixed order that must match the order in
 * which the object was written, because reading in any other order shifts every later value. Some
 * branches fill the object field by field, and others hand the parcel to the type's own
 * constructor or creator.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SharedMemory;

import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableShort;
import androidx.versionedparcelable.ParcelImpl;

import com.hihonor.collectcenter.db.downgrarde.MemoryAttachEntity19;
import com.hihonor.ddmp.file.entity.InitConfig;
import com.hihonor.ddmp.file.entity.LakeType;
import com.hihonor.ddmp.file.entity.MessageType;
import com.hihonor.ddmp.file.entity.OpenFileInfo;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.OnlineStatus;
import com.hihonor.devicemanager.OnlineType;
import com.hihonor.devicemanager.notification.OnlineStatusChangeInfo;
import com.hihonor.devicemanager.ota.OtaControlRequest;
import com.hihonor.devicemanager.parcelabledata.ParcelableBoolean;
import com.hihonor.devicemanager.parcelabledata.ParcelableInteger;
import com.hihonor.honorid.core.data.ParamInfo;
import com.hihonor.hwddmp.deviceinfo.NodeBasicInfo;
import com.hihonor.hwddmp.deviceinfo.NodeBasicInfoList;
import com.hihonor.hwddmp.discover.DeviceInfo;
import com.hihonor.hwddmp.discover.device.ManuDeviceInfo;
import com.hihonor.hwddmp.servicebus.MLCharacteristic;
import com.hihonor.hwddmp.servicebus.NstackxStubChannel;
import com.hihonor.magiclinksdk.magiclinksdk.MagicLinkData;
import com.dorbebex.hndependencyupgrade.bean.NeedUpgradeApkInfo;
import com.tencent.mmkv.ParcelableMMKV;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    /**
     * The type code is fixed for the instance's lifetime, so one creator always yields the same
     * class; createFromParcel and newArray switch on it with identical numbering.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = this.type;
        switch (i) {
            case 0:
                return new InitConfig(parcel);
            case 1:
                Object readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // Reads in strict order: the IntentSender, then the Intent, then two ints. Java
                // evaluates constructor arguments left to right, so the first readInt here takes
                // the first int written after the Intent.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 2:
                int readInt = parcel.readInt();
                // Ordinal lookup: an int equal to or above the number of LakeType constants
                // returns DISK instead of a constant of that index.
                if (readInt < LakeType.values().length) {
                    return LakeType.values()[readInt];
                }
                return LakeType.DISK;
            case 3:
                MLCharacteristic mLCharacteristic = new MLCharacteristic();
                // Fields are read in the order serviceId, characteristicId, value, property, and
                // the writer must use the same order.
                mLCharacteristic.serviceId = parcel.readString();
                mLCharacteristic.characteristicId = parcel.readString();
                mLCharacteristic.value = parcel.readString();
                mLCharacteristic.property = parcel.readInt();
                return mLCharacteristic;
            case 4:
                MagicLinkData magicLinkData = new MagicLinkData();
                magicLinkData.type = parcel.readInt();
                magicLinkData.subType = parcel.readInt();
                // createByteArray returns null when a length of -1 was written, so payload may be
                // null.
                magicLinkData.payload = parcel.createByteArray();
                return magicLinkData;
            case 5:
                ManuDeviceInfo manuDeviceInfo = new ManuDeviceInfo();
                Logger3.debug("ManuDeviceInfo", "create from Parcel");
                // A malformed string or a missing key throws JSONException, which is only logged.
                // The product ids then keep whatever the no-arg constructor set, and reading
                // continues so that the device list below is still consumed.
                try {
                    JSONObject jSONObject = new JSONObject(parcel.readString());
                    manuDeviceInfo.productId = jSONObject.getString("ProductId");
                    manuDeviceInfo.subProductId = jSONObject.getString("SubProductId");
                    manuDeviceInfo.manuProductId = jSONObject.getString("ManuProductId");
                } catch (JSONException unused) {
                    Logger3.error("ManuDeviceInfo", "create from Parcel failed");
                }
                // The device info travels as a one-element list, and only its first element is
                // kept.
                ArrayList arrayList = new ArrayList(1);
                parcel.readList(arrayList, DeviceInfo.class.getClassLoader());
                manuDeviceInfo.deviceInfo = (DeviceInfo) arrayList.get(0);
                return manuDeviceInfo;
            case 6:
                MemoryAttachEntity19 memoryAttachEntity19 = new MemoryAttachEntity19();
                memoryAttachEntity19.memoryId = parcel.readLong();
                memoryAttachEntity19.dataId = parcel.readString();
                memoryAttachEntity19.category = parcel.readString();
                memoryAttachEntity19.cardContent = parcel.readString();
                memoryAttachEntity19.imgPath = parcel.readArrayList(String.class.getClassLoader());
                // readValue stores its own type tag, so informationExtraction, confidence and
                // modelExist can come back null.
                memoryAttachEntity19.informationExtraction = parcel.readValue(Object.class.getClassLoader());
                // Booleans are stored as one byte, and any non-zero byte reads as true.
                memoryAttachEntity19.isExist = parcel.readByte() != 0;
                memoryAttachEntity19.knowledge = parcel.readString();
                memoryAttachEntity19.searchQuery = parcel.readString();
                memoryAttachEntity19.subCategory = parcel.readString();
                memoryAttachEntity19.title = parcel.readString();
                memoryAttachEntity19.updateTime = parcel.readLong();
                memoryAttachEntity19.confidence = (Integer) parcel.readValue(Integer.class.getClassLoader());
                memoryAttachEntity19.source = parcel.readString();
                memoryAttachEntity19.relatedQuery = parcel.readString();
                memoryAttachEntity19.missingSlots = parcel.readString();
                memoryAttachEntity19.invalidSlots = parcel.readString();
                memoryAttachEntity19.modelExist = (Integer) parcel.readValue(Integer.class.getClassLoader());
                memoryAttachEntity19.modelVersionId = parcel.readString();
                return memoryAttachEntity19;
            case 7:
                int readInt2 = parcel.readInt();
                MessageType[] values = MessageType.values();
                // Both negative and too-large ordinals map to UNKNOWN; for example, -1 and
                // values().length both give UNKNOWN.
                return (readInt2 < 0 || readInt2 >= values.length) ? MessageType.UNKNOWN : values[readInt2];
            case 8:
                NeedUpgradeApkInfo needUpgradeApkInfo = new NeedUpgradeApkInfo();
                // Defaults are assigned first and then overwritten by the reads below, except for
                // dependencies, which is not read from the parcel and stays an empty list.
                needUpgradeApkInfo.packageName = "";
                needUpgradeApkInfo.versionCode = -1;
                needUpgradeApkInfo.minVersionCode = -1;
                needUpgradeApkInfo.appName = "";
                needUpgradeApkInfo.isForceUpgrade = false;
                needUpgradeApkInfo.isInstalled = false;
                needUpgradeApkInfo.dependencies = new ArrayList();
                needUpgradeApkInfo.packageName = parcel.readString();
                needUpgradeApkInfo.versionCode = parcel.readInt();
                needUpgradeApkInfo.minVersionCode = parcel.readInt();
                needUpgradeApkInfo.appName = parcel.readString();
                needUpgradeApkInfo.isForceUpgrade = parcel.readBoolean();
                needUpgradeApkInfo.isInstalled = parcel.readBoolean();
                return needUpgradeApkInfo;
            case 9:
                NodeBasicInfo nodeBasicInfo = new NodeBasicInfo();
                // A null parcel yields an empty NodeBasicInfo rather than an exception.
                if (parcel != null) {
                    nodeBasicInfo.networkId = parcel.readString();
                    int readInt3 = parcel.readInt();
                    // -1 marks an absent device type and leaves deviceType unset. Any other value
                    // keeps only its low byte; for example, 300 & 255 = 44 is passed as byte 44.
                    if (readInt3 != -1) {
                        nodeBasicInfo.deviceType = DeviceTypeCode.fromByte((byte) (readInt3 & 255));
                    }
                    nodeBasicInfo.deviceName = parcel.readString();
                }
                return nodeBasicInfo;
            case 10:
                NodeBasicInfoList nodeBasicInfoList = new NodeBasicInfoList();
                nodeBasicInfoList.nodeInfos = new ArrayList();
                // readTypedList fills the list using NodeBasicInfo.CREATOR for each element, so
                // the element format is whatever that creator reads.
                parcel.readTypedList(nodeBasicInfoList.nodeInfos, NodeBasicInfo.CREATOR);
                return nodeBasicInfoList;
            case 11:
                NstackxStubChannel nstackxStubChannel = new NstackxStubChannel();
                if (parcel != null) {
                    nstackxStubChannel.channelId = parcel.readLong();
                    nstackxStubChannel.sessionId = parcel.readInt();
                    // isClosed is true for any non-zero int.
                    nstackxStubChannel.isClosed = parcel.readInt() != 0;
                    nstackxStubChannel.sessionKey = parcel.createByteArray();
                    nstackxStubChannel.channelProp = parcel.readString();
                    nstackxStubChannel.ipcMode = parcel.readInt();
                    nstackxStubChannel.unpackChannelProp();
                    // The shared-memory descriptor is read only when shmSize is positive after
                    // unpackChannelProp(). The writer must include it under the same condition, or
                    // later reads fall out of step.
                    if (nstackxStubChannel.shmSize > 0) {
                        Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                        ParcelFileDescriptor createFromParcel = creator.createFromParcel(parcel);
                        if (createFromParcel != null) {
                            try {
                                // The duplicate is kept and the parcel's descriptor is closed, so
                                // fd and sharedMemory both refer to the duplicate. On IOException
                                // or IllegalStateException, both stay unset and only an error is
                                // logged.
                                ParcelFileDescriptor dup = createFromParcel.dup();
                                createFromParcel.close();
                                nstackxStubChannel.fd = dup.getFd();
                                nstackxStubChannel.sharedMemory = SharedMemory.fromFileDescriptor(dup);
                            } catch (IOException | IllegalStateException unused2) {
                                Logger3.error("NstackxStubChannel", "read or dup pfd failed");
                            }
                        }
                    }
                }
                return nstackxStubChannel;
            case 12:
                // Only exactly 1 reads as true; 0 or any other int, such as 2, gives false.
                boolean z = parcel.readInt() == 1;
                return new ObservableBoolean(z);
            case 13:
                byte readByte = parcel.readByte();
                return new ObservableByte(readByte);
            case 14:
                // Narrowing to char keeps the low 16 bits; for example, 65 becomes 'A'.
                char readInt4 = (char) parcel.readInt();
                return new ObservableChar(readInt4);
            case 15:
                double readDouble = parcel.readDouble();
                return new ObservableDouble(readDouble);
            case 16:
                float readFloat = parcel.readFloat();
                return new ObservableFloat(readFloat);
            case 17:
                int readInt5 = parcel.readInt();
                return new ObservableInt(readInt5);
            case 18:
                long readLong = parcel.readLong();
                return new ObservableLong(readLong);
            case 19:
                // Narrowing to short keeps the low 16 bits; for example, 70000 becomes 4464.
                short readInt6 = (short) parcel.readInt();
                return new ObservableShort(readInt6);
            case 20:
                int readInt7 = parcel.readInt();
                // An ordinal at or past the end of OnlineStatus.values() falls back to Online.
                return readInt7 < OnlineStatus.values().length ? OnlineStatus.values()[readInt7] : OnlineStatus.Online;
            case 21:
                // The OnlineStatusChangeInfo constructor does all the reading from the parcel.
                return new OnlineStatusChangeInfo(parcel);
            case 22:
                int readInt8 = parcel.readInt();
                // An ordinal at or past the end of OnlineType.values() falls back to AP_ONLINE.
                return readInt8 < OnlineType.values().length ? OnlineType.values()[readInt8] : OnlineType.AP_ONLINE;
            case 23:
                return new OpenFileInfo(parcel);
            case 24:
                OtaControlRequest otaControlRequest = new OtaControlRequest();
                otaControlRequest.deviceId = parcel.readString();
                otaControlRequest.controlType = parcel.readString();
                otaControlRequest.version = parcel.readString();
                // errorCode is read as a nested parcelable between version and extra, so its own
                // layout sits in the middle of this record.
                otaControlRequest.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
                otaControlRequest.extra = parcel.readString();
                return otaControlRequest;
            case 25:
                ParamInfo paramInfo = new ParamInfo();
                paramInfo.packageName = parcel.readString();
                paramInfo.appId = parcel.readString();
                paramInfo.userId = parcel.readString();
                paramInfo.siteId = parcel.readInt();
                paramInfo.deviceId = parcel.readString();
                // needAuth and silent are each one byte, and any non-zero byte reads as true.
                paramInfo.needAuth = parcel.readByte() != 0;
                paramInfo.silent = parcel.readByte() != 0;
                paramInfo.scope = parcel.readString();
                paramInfo.redirectUri = parcel.readString();
                paramInfo.sdkVersion = parcel.readString();
                paramInfo.extra = parcel.readString();
                return paramInfo;
            case 26:
                // Delegates the whole read to ParcelImpl's own creator.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 27:
                ParcelableBoolean parcelableBoolean = new ParcelableBoolean();
                parcelableBoolean.value = parcel.readByte() != 0;
                return parcelableBoolean;
            case 28:
                ParcelableInteger parcelableInteger = new ParcelableInteger();
                parcelableInteger.a = parcel.readInt();
                return parcelableInteger;
            default:
                // All four values are read before the null check, so the parcel position is the
                // same whether or not an object is returned. If either descriptor is null, the
                // result is null.
                String readString2 = parcel.readString();
                ParcelFileDescriptor createFromParcel2 = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                ParcelFileDescriptor createFromParcel3 = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                String readString3 = parcel.readString();
                // detachFd hands each raw descriptor over to the ParcelableMMKV, so the
                // ParcelFileDescriptor wrappers no longer close them.
                return (createFromParcel2 == null || createFromParcel3 == null) ? null : new ParcelableMMKV(readString2, createFromParcel2.detachFd(), createFromParcel3.detachFd(), readString3);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // The array type follows the same codes as createFromParcel, and any code outside 0 to 28
        // yields a ParcelableMMKV array.
        switch (this.type) {
            case 0:
                return new InitConfig[i];
            case 1:
                return new IntentSenderRequest[i];
            case 2:
                return new LakeType[i];
            case 3:
                return new MLCharacteristic[i];
            case 4:
                return new MagicLinkData[i];
            case 5:
                return new ManuDeviceInfo[i];
            case 6:
                return new MemoryAttachEntity19[i];
            case 7:
                return new MessageType[i];
            case 8:
                return new NeedUpgradeApkInfo[i];
            case 9:
                return new NodeBasicInfo[i];
            case 10:
                return new NodeBasicInfoList[i];
            case 11:
                return new NstackxStubChannel[i];
            case 12:
                return new ObservableBoolean[i];
            case 13:
                return new ObservableByte[i];
            case 14:
                return new ObservableChar[i];
            case 15:
                return new ObservableDouble[i];
            case 16:
                return new ObservableFloat[i];
            case 17:
                return new ObservableInt[i];
            case 18:
                return new ObservableLong[i];
            case 19:
                return new ObservableShort[i];
            case 20:
                return new OnlineStatus[i];
            case 21:
                return new OnlineStatusChangeInfo[i];
            case 22:
                return new OnlineType[i];
            case 23:
                return new OpenFileInfo[i];
            case 24:
                return new OtaControlRequest[i];
            case 25:
                return new ParamInfo[i];
            case 26:
                return new ParcelImpl[i];
            case 27:
                return new ParcelableBoolean[i];
            case 28:
                return new ParcelableInteger[i];
            default:
                return new ParcelableMMKV[i];
        }
    }
}
