// Stand-in for the distributed device (hwddmp) SDK's DeviceConnectInfo (outside code, no registry serves it): one
// connected device. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceConnectInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceConnectInfo> CREATOR = new Parcelable.Creator<DeviceConnectInfo>() {
        @Override
        public DeviceConnectInfo createFromParcel(Parcel source) {
            DeviceConnectInfo obj = new DeviceConnectInfo();
            obj.a = source.readInt();
            obj.b = source.readString();
            obj.c = source.readString();
            obj.d = source.readString();
            obj.e = source.readInt();
            obj.f = source.readString();
            return obj;
        }

        @Override
        public DeviceConnectInfo[] newArray(int size) {
            return new DeviceConnectInfo[size];
        }
    };

    public int a;
    public String b;
    public String c;
    public String d;
    public int e;
    public String f;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeInt(e);
        dest.writeString(f);
    }
}
