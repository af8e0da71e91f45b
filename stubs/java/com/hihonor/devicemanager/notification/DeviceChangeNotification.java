// Stand-in for the device manager service SDK's DeviceChangeNotification (outside code, no registry serves it): what
// changed on which device, as the device manager service sends it. Field names a to e are the ones its callers use.
package com.hihonor.devicemanager.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceChangeNotification<T extends Parcelable> implements Parcelable {
    public static final Parcelable.Creator<DeviceChangeNotification> CREATOR = new Parcelable.Creator<DeviceChangeNotification>() {
        @Override
        public DeviceChangeNotification createFromParcel(Parcel source) {
            DeviceChangeNotification obj = new DeviceChangeNotification<>();
            obj.a = source.readString();
            obj.b = source.readString();
            obj.c = source.readParcelable(DeviceChangeType.class.getClassLoader());
            obj.d = source.readParcelable(DeviceChangeNotification.class.getClassLoader());
            obj.e = source.readInt();
            return obj;
        }

        @Override
        public DeviceChangeNotification[] newArray(int size) {
            return new DeviceChangeNotification[size];
        }
    };

    /** Node id of the device. */
    public String a;
    /** Device id. */
    public String b;
    public DeviceChangeType c;
    /** The change's payload. */
    public T d;
    public int e;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeParcelable(c, flags);
        dest.writeParcelable(d, flags);
        dest.writeInt(e);
    }

    /** The kinds of change, in the order the service numbers them. */
    public enum DeviceChangeType implements Parcelable {
        DeviceAdded,
        DeviceRemoved,
        LoginStateChanged,
        HeicLoginStateChanged,
        ServiceReady,
        JovLoginStateChanged,
        IntValueChanged1,
        IntValueChanged2,
        VersionChanged1,
        VersionChanged2,
        IntValueChanged3,
        IntValueChanged4,
        PersonalInfoChanged,
        AccountInfoChanged,
        AvatarChanged,
        NickNameChanged,
        HandleBarStyleChanged,
        BatteryChanged;

        public static final Parcelable.Creator<DeviceChangeType> CREATOR = new Parcelable.Creator<DeviceChangeType>() {
            @Override
            public DeviceChangeType createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public DeviceChangeType[] newArray(int size) {
                return new DeviceChangeType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }
}
