// Stand-in for the distributed device (hwddmp) SDK's ConnectInformation (outside code, no registry serves it): how to
// connect to a device. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectInformation implements Parcelable {
    public static final Parcelable.Creator<ConnectInformation> CREATOR = new Parcelable.Creator<ConnectInformation>() {
        @Override
        public ConnectInformation createFromParcel(Parcel source) {
            ConnectInformation obj = new ConnectInformation();
            obj.a = source.readInt() + 1;
            obj.b = source.readString();
            obj.c = source.readString();
            obj.d = source.readString();
            return obj;
        }

        @Override
        public ConnectInformation[] newArray(int size) {
            return new ConnectInformation[size];
        }
    };

    /** connection type, 1 to 4 */
    public int a;
    public String b;
    public String c;
    public String d;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a - 1);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
    }
}
