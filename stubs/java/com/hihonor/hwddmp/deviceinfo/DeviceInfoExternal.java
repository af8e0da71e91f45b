// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoExternal (outside code, no registry serves it): the
// external view of a device. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoExternal implements Parcelable {
    public static final Parcelable.Creator<DeviceInfoExternal> CREATOR = new Parcelable.Creator<DeviceInfoExternal>() {
        @Override
        public DeviceInfoExternal createFromParcel(Parcel source) {
            DeviceInfoExternal obj = new DeviceInfoExternal();
            obj.a = source.readString();
            obj.b = source.readString();
            obj.c = source.readString();
            obj.d = source.readString();
            return obj;
        }

        @Override
        public DeviceInfoExternal[] newArray(int size) {
            return new DeviceInfoExternal[size];
        }
    };

    public String a;
    public String b;
    public String c;
    public String d;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
    }
}
