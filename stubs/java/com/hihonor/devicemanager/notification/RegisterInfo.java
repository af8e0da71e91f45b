// Stand-in for the device manager service SDK's RegisterInfo (outside code, no registry serves it), carried by a
// DeviceChangeNotification: the product id of a device that registered. Field name a is the one its callers use.
package com.hihonor.devicemanager.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterInfo implements Parcelable {
    public static final Parcelable.Creator<RegisterInfo> CREATOR = new Parcelable.Creator<RegisterInfo>() {
        @Override
        public RegisterInfo createFromParcel(Parcel source) {
            RegisterInfo info = new RegisterInfo();
            info.a = source.readString();
            return info;
        }

        @Override
        public RegisterInfo[] newArray(int size) {
            return new RegisterInfo[size];
        }
    };

    /** Product id. */
    public String a;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }
}
