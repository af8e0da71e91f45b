// Stand-in for the distributed device (hwddmp) SDK's ConnectResult (outside code, no registry serves it): the answer
// to a connect request. Field names are the ones its callers use.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConnectResult implements Parcelable {
    public static final Parcelable.Creator<ConnectResult> CREATOR = new Parcelable.Creator<ConnectResult>() {
        @Override
        public ConnectResult createFromParcel(Parcel source) {
            ConnectResult obj = new ConnectResult();
            obj.a = source.readString();
            source.readTypedList(obj.b, DeviceConnectInfo.CREATOR);
            return obj;
        }

        @Override
        public ConnectResult[] newArray(int size) {
            return new ConnectResult[size];
        }
    };

    public String a;
    public List<DeviceConnectInfo> b = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeTypedList(b);
    }
}
