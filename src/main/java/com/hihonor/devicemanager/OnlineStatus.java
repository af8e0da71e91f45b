package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * Whether a device is online, named as the device manager reports it in onlineStatus. Travels as its ordinal.
 */
public enum OnlineStatus implements Parcelable {
    Online,
    Offline;

    public static final Parcelable.Creator<OnlineStatus> CREATOR = new ParcelCreator(20);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
