// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoST (outside code, no registry serves it): a device id
// with its state. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoST implements Parcelable {
    public static final Parcelable.Creator<DeviceInfoST> CREATOR = new Parcelable.Creator<DeviceInfoST>() {
        @Override
        public DeviceInfoST createFromParcel(Parcel source) {
            DeviceInfoST obj = new DeviceInfoST();
            obj.a = source.readString();
            obj.b = source.readInt();
            return obj;
        }

        @Override
        public DeviceInfoST[] newArray(int size) {
            return new DeviceInfoST[size];
        }
    };

    public String a;
    public int b;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeInt(b);
    }
}
