// Stand-in for the device manager service SDK's ProfileChangeInfo (outside code, no registry serves it): the changed
// items of a device profile. Field name a is the one its callers use.
package com.hihonor.devicemanager.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProfileChangeInfo implements Parcelable {
    public static final Parcelable.Creator<ProfileChangeInfo> CREATOR = new Parcelable.Creator<ProfileChangeInfo>() {
        @Override
        public ProfileChangeInfo createFromParcel(Parcel source) {
            ProfileChangeInfo info = new ProfileChangeInfo();
            source.readTypedList(info.a, DeviceChangedInfo.CREATOR);
            return info;
        }

        @Override
        public ProfileChangeInfo[] newArray(int size) {
            return new ProfileChangeInfo[size];
        }
    };

    /** DeviceChangedInfo items. */
    public ArrayList a = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(a);
    }
}
