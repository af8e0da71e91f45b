// Stand-in for the device manager service SDK's DeviceChangedInfo (outside code, no registry serves it): one changed
// item of a device profile. Field names a to c are the ones its callers use.
package com.hihonor.devicemanager.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceChangedInfo<T extends Parcelable> implements Parcelable {
    public static final Parcelable.Creator<DeviceChangedInfo> CREATOR = new Parcelable.Creator<DeviceChangedInfo>() {
        @Override
        public DeviceChangedInfo createFromParcel(Parcel source) {
            return new DeviceChangedInfo<>(source);
        }

        @Override
        public DeviceChangedInfo[] newArray(int size) {
            return new DeviceChangedInfo[size];
        }
    };

    /** Service id of the item. */
    public String a;
    /** Item id. */
    public String b;
    /** The item's new value. */
    public T c;

    public DeviceChangedInfo(Parcel parcel) {
        a = parcel.readString();
        b = parcel.readString();
        c = parcel.readParcelable(DeviceChangedInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeParcelable(c, flags);
    }
}
