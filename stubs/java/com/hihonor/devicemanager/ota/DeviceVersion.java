// Stand-in for the device manager service SDK's DeviceVersion (outside code, no registry serves it): a device's
// software version. Field names a and b are the ones its callers use.
package com.hihonor.devicemanager.ota;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVersion implements Parcelable {
    public static final Parcelable.Creator<DeviceVersion> CREATOR = new Parcelable.Creator<DeviceVersion>() {
        @Override
        public DeviceVersion createFromParcel(Parcel source) {
            DeviceVersion obj = new DeviceVersion();
            obj.a = source.readString();
            obj.b = source.readString();
            return obj;
        }

        @Override
        public DeviceVersion[] newArray(int size) {
            return new DeviceVersion[size];
        }
    };

    public String a;
    public String b;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
    }
}
