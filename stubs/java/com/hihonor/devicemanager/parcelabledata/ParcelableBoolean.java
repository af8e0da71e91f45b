// Stand-in for the device manager service SDK's ParcelableBoolean (outside code, no registry serves it).
package com.hihonor.devicemanager.parcelabledata;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBoolean implements Parcelable {
    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new Parcelable.Creator<ParcelableBoolean>() {
        @Override
        public ParcelableBoolean createFromParcel(Parcel source) {
            ParcelableBoolean obj = new ParcelableBoolean();
            obj.value = source.readByte() != 0;
            return obj;
        }

        @Override
        public ParcelableBoolean[] newArray(int size) {
            return new ParcelableBoolean[size];
        }
    };

    public boolean value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (value ? 1 : 0));
    }
}
