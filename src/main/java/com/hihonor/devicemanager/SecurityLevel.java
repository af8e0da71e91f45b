package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The security level of a device, SL1 (lowest) to SL5, named as the device manager reports it in
 * securityLevel. Travels as its ordinal.
 */
public enum SecurityLevel implements Parcelable {
    SL1,
    SL2,
    SL3,
    SL4,
    SL5;

    public static final Parcelable.Creator<SecurityLevel> CREATOR = new Parcelable.Creator<SecurityLevel>() {
        @Override
        public SecurityLevel createFromParcel(Parcel parcel) {
            int index = parcel.readInt();
            return index >= 0 && index < values().length ? values()[index] : SL3;
        }

        @Override
        public SecurityLevel[] newArray(int size) {
            return new SecurityLevel[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
