// Stand-in for the distributed device (hwddmp) SDK's ConnectAddr (outside code, no registry serves it): one address
// a discovered device can be reached at.
package com.hihonor.hwddmp.discover;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectAddr implements Parcelable {
    public static final Parcelable.Creator<ConnectAddr> CREATOR = new Parcelable.Creator<ConnectAddr>() {
        @Override
        public ConnectAddr createFromParcel(Parcel source) {
            ConnectAddr addr = new ConnectAddr();
            addr.address = source.readString();
            return addr;
        }

        @Override
        public ConnectAddr[] newArray(int size) {
            return new ConnectAddr[size];
        }
    };

    public String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }

    @Override
    public String toString() {
        return "ConnectAddr{" + address + "}";
    }
}
