// Stand-in for the distributed device (hwddmp) SDK's trust-engine DeviceInfo (outside code, no registry serves it):
// three strings read back from a parcel. Field names a to c are the ones its callers use.
package com.hihonor.hwddmp.trustengine;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            DeviceInfo obj = new DeviceInfo();
            obj.a = source.readString();
            obj.b = source.readString();
            obj.c = source.readString();
            return obj;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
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
