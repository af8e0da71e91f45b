// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoExternalList (outside code, no registry serves it): a
// list of DeviceInfoExternal. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoExternalList implements Parcelable {
    public static final Parcelable.Creator<DeviceInfoExternalList> CREATOR = new Parcelable.Creator<DeviceInfoExternalList>() {
        @Override
        public DeviceInfoExternalList createFromParcel(Parcel source) {
            DeviceInfoExternalList obj = new DeviceInfoExternalList();
            source.readTypedList(obj.a, DeviceInfoExternal.CREATOR);
            return obj;
        }

        @Override
        public DeviceInfoExternalList[] newArray(int size) {
            return new DeviceInfoExternalList[size];
        }
    };

    public List<DeviceInfoExternal> a = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(a);
    }
}
