// Stand-in for the device manager service SDK's ParcelableInteger (outside code, no registry serves it). Field name a
// is the one its callers use.
package com.hihonor.devicemanager.parcelabledata;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableInteger implements Parcelable {
    public static final Parcelable.Creator<ParcelableInteger> CREATOR = new Parcelable.Creator<ParcelableInteger>() {
        @Override
        public ParcelableInteger createFromParcel(Parcel source) {
            ParcelableInteger obj = new ParcelableInteger();
            obj.a = source.readInt();
            return obj;
        }

        @Override
        public ParcelableInteger[] newArray(int size) {
            return new ParcelableInteger[size];
        }
    };

    public int a;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
    }
}
