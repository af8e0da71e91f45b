// Stand-in for the distributed device (hwddmp) SDK's DeviceFilter (outside code, no registry serves it): the filter
// bytes a device query matches on. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceFilter implements Parcelable {
    public static final Parcelable.Creator<DeviceFilter> CREATOR = new Parcelable.Creator<DeviceFilter>() {
        @Override
        public DeviceFilter createFromParcel(Parcel source) {
            DeviceFilter obj = new DeviceFilter();
            obj.a = new byte[source.readInt()];
            source.readByteArray(obj.a);
            return obj;
        }

        @Override
        public DeviceFilter[] newArray(int size) {
            return new DeviceFilter[size];
        }
    };

    public byte[] a;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a == null ? 0 : a.length);
        dest.writeByteArray(a == null ? new byte[0] : a);
    }
}
