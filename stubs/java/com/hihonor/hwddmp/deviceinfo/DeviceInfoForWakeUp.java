// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoForWakeUp (outside code, no registry serves it): what
// is needed to wake a device. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoForWakeUp implements Parcelable {
    public static final Parcelable.Creator<DeviceInfoForWakeUp> CREATOR = new Parcelable.Creator<DeviceInfoForWakeUp>() {
        @Override
        public DeviceInfoForWakeUp createFromParcel(Parcel source) {
            DeviceInfoForWakeUp obj = new DeviceInfoForWakeUp();
            obj.a = source.readString();
            obj.b = source.readString();
            obj.c = source.readString();
            return obj;
        }

        @Override
        public DeviceInfoForWakeUp[] newArray(int size) {
            return new DeviceInfoForWakeUp[size];
        }
    };

    public String a;
    public String b;
    public String c;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
    }
}
