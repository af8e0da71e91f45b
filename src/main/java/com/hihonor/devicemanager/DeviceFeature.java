package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

/**
 * The form feature of a device: none, or a fold screen. Travels as its ordinal.
 */
public enum DeviceFeature implements Parcelable {
    NONE,
    FOLD_SCREEN;

    public static final Parcelable.Creator<DeviceFeature> CREATOR = new ParcelFactory(13);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
